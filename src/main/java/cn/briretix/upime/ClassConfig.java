/*
 * Carries the launch settings that StyleUpime.launchLiveClass reads, and adds the mobile-teaching
 * flag to the start parameters.
 */
package cn.briretix.upime;

import java.util.List;
import java.util.Map;

import cn.briretix.data.User;

/** What the app says about the class it launches: the signed class URL, the server host, who joins and which features are on. */
public class ClassConfig extends UpimeConfig {
    /** Signed class address (or the bare signed query) that the server gave the app. */
    public String classURL;
    /** Feature bits: 0x02 video mark, 0x04, 0x08, 0x10 cast. */
    public int features;
    public String host;
    public String userName;
    public List<User> classMember;
    public boolean mobileTeaching;

    @Override
    public void addConfigToMap(Map<String, Object> params) {
        // The parent runs first, so the shared options go in before mobileTeaching, and a parent
        // key with the same name would be overwritten here.
        super.addConfigToMap(params);
        params.put("mobileTeaching", mobileTeaching);
    }
}
