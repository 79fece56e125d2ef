package cn.briretix.data;

/** A class member that the app lists when it launches a class (login name, name, role, avatar). */
public class User {
    private String loginName;
    private String name;
    private String role;
    public String avatar;
    public boolean hidden;
    public int score;
    public boolean isListener;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
