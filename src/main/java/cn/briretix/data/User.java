/*
 * Holds a launched member's login name, name and role, with public avatar, hidden and score
 * fields, and tells whether the role text is the listener type.
 */
package cn.briretix.data;

/** A class member that the app lists when it launches a class (login name, name, role, avatar). */
public class User {
    private String loginName;
    private String name;
    private String role;
    public String avatar;
    public boolean hidden;
    public int score;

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

    /** The role is the member's user type as Dart knows it (cn.briretix.prtcw.model.User): 3 is a listener. */
    public boolean isListener() {
        // The role is stored as text, so the int constant is turned into "3" before comparing; a
        // null role, or a role written "03", is not a listener.
        return String.valueOf(cn.briretix.prtcw.model.User.LISTENER).equals(role);
    }
}
