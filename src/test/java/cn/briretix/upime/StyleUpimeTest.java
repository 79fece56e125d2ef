/*
 * Launches a live class through StyleUpime with a config shaped like the pad's. It then reads back
 * the Intent started on the application, with its extras, and the state left in the Globals
 * singleton. The listener does nothing and is only checked by identity. The second test shows that
 * a full address as classURL is cut to its query, and that features 0 turns off both cast and
 * video mark.
 */
package cn.briretix.upime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.briretix.Globals;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.upimeActivity;
import com.tt.education.pad.constans.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** L01: the pad's launch of a live class through the facade, as CloudCourseActivity builds it. */
@RunWith(RobolectricTestRunner.class)
public class StyleUpimeTest {
    private final ILiveClassListener listener = new ILiveClassListener() {
        @Override
        public void onSkinChanged(int skinType) {
        }

        @Override
        public void onExited(int resultCode, String resultInfo) {
        }

        @Override
        public void onLiveClassReady(UpimeBoard upimeBoard) {
        }
    };

    /**
     * One member and the given classURL. features gets 0x1e ORed in, and that value comes back
     * unchanged as the "features" extra.
     */
    private ClassConfig padConfig(String sign) {
        User user = new User();
        user.setLoginName("s1");
        user.setName("Li");
        user.setRole("3");
        user.avatar = "a.png";
        List<User> members = new ArrayList<>();
        members.add(user);
        ClassConfig config = new ClassConfig();
        config.classURL = sign;
        config.features |= 0x1e;
        config.host = "http://www.briretix.cn";
        config.userName = "Li";
        config.classMember = members;
        return config;
    }

    @Test
    public void launchFillsGlobalsAndStartsTheClassroomWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        StyleUpime styleUpime = StyleUpime.create(app, "tt3", App.resProvider);
        ClassConfig config = padConfig("0f3a9c");

        styleUpime.launchLiveClass(config, listener);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(upimeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.briretix.cn", started.getStringExtra(upimeActivity.EXTRA_HOST));
        // A bare sign with no address is used as both the query and the URL.
        assertEquals("0f3a9c", started.getStringExtra(upimeActivity.EXTRA_QUERY));
        assertEquals("0f3a9c", started.getStringExtra(upimeActivity.EXTRA_URL));
        assertEquals("Li", started.getStringExtra(upimeActivity.EXTRA_USER_NAME));
        assertEquals(0x1e, started.getIntExtra("features", 0));
        assertTrue(started.hasExtra(upimeActivity.EXTRA_TOKEN));
        assertTrue(started.getBooleanExtra(upimeActivity.EXTRA_SUPPORT_CAST, false));
        assertTrue(started.getBooleanExtra(upimeActivity.EXTRA_ENABLE_CLASS_ICON_TAG, false));

        Globals g = Globals.INSTANCE;
        assertEquals("0f3a9c", g.getQuery());
        assertEquals("http://www.briretix.cn", g.getHost());
        assertEquals("Li", g.getUserName());
        // Globals holds the config, its member list, the listener and the resource provider by
        // reference, so assertSame holds for each.
        assertSame(config, g.getUpimeConfig());
        assertSame(config.classMember, g.getUsers());
        assertSame(listener, g.getLiveClassListener());
        assertSame(App.resProvider, g.getResourceProvider());
        assertTrue(g.supportCast());
        assertTrue(g.supportVideoMark());
    }

    @Test
    public void aSignedAddressGivesItsQueryAndNoFeaturesMeansNoCastOrMark() {
        Application app = RuntimeEnvironment.getApplication();
        // The query is the part after '?', giving "sign=ab&id=7".
        ClassConfig config = padConfig("http://www.briretix.cn/class?sign=ab&id=7");
        config.features = 0;

        StyleUpime.create(app, "tt3", App.resProvider).launchLiveClass(config, listener);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("sign=ab&id=7", started.getStringExtra(upimeActivity.EXTRA_QUERY));
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(started.getBooleanExtra(upimeActivity.EXTRA_SUPPORT_CAST, true));
        assertFalse(Globals.INSTANCE.supportVideoMark());
    }
}
