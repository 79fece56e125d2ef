package com.tt.education.pad.activity.home;

import static com.tt.education.pad.activity.home.HomeListsTest.next;
import static com.tt.education.pad.activity.home.HomeListsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.tt.education.pad.R;
import com.tt.education.pad.javabean.AiThemeListBean;
import com.tt.education.pad.utils.BcUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** H12, H14 and H15: the AI teacher, a topic's goals and the first turn of the dialogue, against the stand-in AI server. */
@RunWith(RobolectricTestRunner.class)
public class HomeAiTest {

    @Before
    public void setUp() {
        Host.freshServer();
        Host.resetPrefs();
        BcUtils.setStudentInfo("{\"stId\":\"2001\",\"schId\":\"31\",\"stName\":\"Lily\",\"rights\":\"100\"}");
        BcUtils.setStudentId("2001");
    }

    private static Intent topic() {
        AiThemeListBean bean = new Gson().fromJson("{\"topicId\":\"T100\",\"topicName\":\"At the market\",\"exerciseId\":\"\",\"exerciseAnswerId\":\"\",\"totalQuestionCount\":3,\"answeredQuestionCount\":0}", AiThemeListBean.class);
        return new Intent().putExtra("aithemebean", bean);
    }

    @Test
    public void pickedTeacherIsSavedAndTopicsOpen() {
        AiSelectTeacherActivity a = open(AiSelectTeacherActivity.class, null);
        XBanner banner = a.findViewById(R.id.xbanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        ViewGroup first = (ViewGroup) pages.getChildAt(0);
        assertNotNull(first);
        first.findViewById(R.id.btn_ok).performClick();
        assertEquals("Ella", BcUtils.getAiTeacherInfo().getName());
        assertEquals(AiSelectThemeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void topicGoalsShowAndStartTheDialogue() {
        AiTargetActivity a = open(AiTargetActivity.class, topic());
        assertEquals("◦ Speaking", ((TextView) ((LinearLayout) a.findViewById(R.id.lin_title)).getChildAt(0)).getText().toString());
        assertEquals(2, ((GridView) a.findViewById(R.id.mygridview)).getAdapter().getCount());
        a.findViewById(R.id.btn_ok).performClick();
        Intent n = next(a);
        assertEquals(AiAnswerActivity.class.getName(), n.getComponent().getClassName());
        assertNotNull(n.getStringExtra("target"));
    }

    @Test
    public void dialogueOpensWithTheTeachersFirstTurn() {
        BcUtils.setAiTeacherInfo("{\"id\":\"1\",\"name\":\"Ella\",\"profileVideoUrl\":\"http://media.example/ella.mp4\"}");
        AiAnswerActivity a = open(AiAnswerActivity.class, topic().putExtra("target", "{}"));
        RecyclerView chat = a.findViewById(R.id.recycleView);
        assertEquals(1, chat.getAdapter().getItemCount());
    }
}
