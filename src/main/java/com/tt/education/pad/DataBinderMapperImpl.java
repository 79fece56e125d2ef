/*
 * Builds Android data-binding objects for this app's layouts. Given an inflated root view and its
 * layout resource id, it creates the matching ViewDataBinding implementation. Given a root tag
 * string, it returns the layout resource id. getDataBinder turns the resource id into a small
 * local id through INTERNAL_LAYOUT_ID_LOOKUP, switches on that id, and checks the root view's tag
 * against the expected "layout/<name>_0" string before it constructs the binding. getLayoutId goes
 * the other way through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The
 * three tables are static, filled once in static initializers and only read afterwards.
 */
package com.tt.education.pad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.databinding.ActivityAianswerBindingImpl;
import com.tt.education.pad.databinding.ActivityAicloudBindingImpl;
import com.tt.education.pad.databinding.ActivityAiselectthemeBindingImpl;
import com.tt.education.pad.databinding.ActivityAitargetBindingImpl;
import com.tt.education.pad.databinding.ActivityChangesBindingImpl;
import com.tt.education.pad.databinding.ActivityChangeslookBindingImpl;
import com.tt.education.pad.databinding.ActivityChangeslookBindingLandImpl;
import com.tt.education.pad.databinding.ActivityCloudcourseBindingImpl;
import com.tt.education.pad.databinding.ActivityCoursetimeBindingImpl;
import com.tt.education.pad.databinding.ActivityEvaluatingselectBindingImpl;
import com.tt.education.pad.databinding.ActivityExamOrientedAnswerAmendCompletedBindingImpl;
import com.tt.education.pad.databinding.ActivityExamOrientedAnswerCompletedBindingImpl;
import com.tt.education.pad.databinding.ActivityExamTestQuestionsCompletedBindingImpl;
import com.tt.education.pad.databinding.ActivityExercisecorrectsoverBindingImpl;
import com.tt.education.pad.databinding.ActivityExercisesBindingImpl;
import com.tt.education.pad.databinding.ActivityExercisesCorrectBindingImpl;
import com.tt.education.pad.databinding.ActivityExercisesoverBindingImpl;
import com.tt.education.pad.databinding.ActivityHistorysceneBindingImpl;
import com.tt.education.pad.databinding.ActivityHistorytaskBindingImpl;
import com.tt.education.pad.databinding.ActivityHistorytasknewBindingImpl;
import com.tt.education.pad.databinding.ActivityMainBindingImpl;
import com.tt.education.pad.databinding.ActivityMessageinfoBindingImpl;
import com.tt.education.pad.databinding.ActivityMyfeedbackBindingImpl;
import com.tt.education.pad.databinding.ActivityMypermissonBindingImpl;
import com.tt.education.pad.databinding.ActivityMysetupBindingImpl;
import com.tt.education.pad.databinding.ActivityMyuserlogoffBindingImpl;
import com.tt.education.pad.databinding.ActivityPracticeBindingImpl;
import com.tt.education.pad.databinding.ActivityPracticeResultBindingImpl;
import com.tt.education.pad.databinding.ActivityPracticechangetBindingImpl;
import com.tt.education.pad.databinding.ActivityPracticelookBindingImpl;
import com.tt.education.pad.databinding.ActivityPracticeplayBindingImpl;
import com.tt.education.pad.databinding.ActivitySceneBindingImpl;
import com.tt.education.pad.databinding.ActivityScenechangesBindingImpl;
import com.tt.education.pad.databinding.ActivityScenechangetBindingImpl;
import com.tt.education.pad.databinding.ActivitySendpwdBindingImpl;
import com.tt.education.pad.databinding.ActivityStarparadiseBindingImpl;
import com.tt.education.pad.databinding.ActivityStudyreportBindingImpl;
import com.tt.education.pad.databinding.ActivityStudyreportNewBindingImpl;
import com.tt.education.pad.databinding.ActivityTasklistBindingImpl;
import com.tt.education.pad.databinding.ActivityTaskreportBindingImpl;
import com.tt.education.pad.databinding.ActivityTrialquestionsBindingImpl;
import com.tt.education.pad.databinding.ActivityUppwdBindingImpl;
import com.tt.education.pad.databinding.ActivityUserforgetpwdBindingImpl;
import com.tt.education.pad.databinding.ActivityUserloginBindingImpl;
import com.tt.education.pad.databinding.ActivityWrongtaskBindingImpl;
import com.tt.education.pad.databinding.ActivityWxbindBindingImpl;
import com.tt.education.pad.databinding.FragmentAithemeBindingImpl;
import com.tt.education.pad.databinding.InclodMenuBottomBindingImpl;
import com.tt.education.pad.databinding.IncludMainCourseBindingImpl;
import com.tt.education.pad.databinding.ItemMaintaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can call it through that
 * abstract type. The class keeps no instance state, so any two instances answer every call in the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids, used only inside this class as switch labels. They run from 1 to 49 with no
   * gaps and no repeats. 0 is left unused because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYAIANSWER = 1;

  private static final int LAYOUT_ACTIVITYAICLOUD = 2;

  private static final int LAYOUT_ACTIVITYAISELECTTHEME = 3;

  private static final int LAYOUT_ACTIVITYAITARGET = 4;

  private static final int LAYOUT_ACTIVITYCHANGES = 5;

  private static final int LAYOUT_ACTIVITYCHANGESLOOK = 6;

  private static final int LAYOUT_ACTIVITYCLOUDCOURSE = 7;

  private static final int LAYOUT_ACTIVITYCOURSETIME = 8;

  private static final int LAYOUT_ACTIVITYEVALUATINGSELECT = 9;

  private static final int LAYOUT_ACTIVITYEXAMORIENTEDANSWERAMENDCOMPLETED = 10;

  private static final int LAYOUT_ACTIVITYEXAMORIENTEDANSWERCOMPLETED = 11;

  private static final int LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED = 12;

  private static final int LAYOUT_ACTIVITYEXERCISECORRECTSOVER = 13;

  private static final int LAYOUT_ACTIVITYEXERCISES = 14;

  private static final int LAYOUT_ACTIVITYEXERCISESCORRECT = 15;

  private static final int LAYOUT_ACTIVITYEXERCISESOVER = 16;

  private static final int LAYOUT_ACTIVITYHISTORYSCENE = 17;

  private static final int LAYOUT_ACTIVITYHISTORYTASK = 18;

  private static final int LAYOUT_ACTIVITYHISTORYTASKNEW = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMESSAGEINFO = 21;

  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 22;

  private static final int LAYOUT_ACTIVITYMYPERMISSON = 23;

  private static final int LAYOUT_ACTIVITYMYSETUP = 24;

  private static final int LAYOUT_ACTIVITYMYUSERLOGOFF = 25;

  private static final int LAYOUT_ACTIVITYPRACTICE = 26;

  /**
   * These values are not in declaration order: PRACTICECHANGET is 28, while PRACTICERESULT,
   * declared later, is 27. Only uniqueness matters, because each value is reached through its name
   * in the lookup table and in the switch. A new constant must take an unused value such as 50,
   * not the next position in this list.
   */
  private static final int LAYOUT_ACTIVITYPRACTICECHANGET = 28;

  private static final int LAYOUT_ACTIVITYPRACTICELOOK = 29;

  private static final int LAYOUT_ACTIVITYPRACTICEPLAY = 30;

  /**
   * Holding 27 keeps the series 1 to 49 complete. A duplicate value here would make two switch
   * cases collide, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYPRACTICERESULT = 27;

  private static final int LAYOUT_ACTIVITYSCENE = 31;

  private static final int LAYOUT_ACTIVITYSCENECHANGES = 32;

  private static final int LAYOUT_ACTIVITYSCENECHANGET = 33;

  private static final int LAYOUT_ACTIVITYSENDPWD = 34;

  private static final int LAYOUT_ACTIVITYSTARPARADISE = 35;

  private static final int LAYOUT_ACTIVITYSTUDYREPORT = 36;

  private static final int LAYOUT_ACTIVITYSTUDYREPORTNEW = 37;

  private static final int LAYOUT_ACTIVITYTASKLIST = 38;

  private static final int LAYOUT_ACTIVITYTASKREPORT = 39;

  private static final int LAYOUT_ACTIVITYTRIALQUESTIONS = 40;

  private static final int LAYOUT_ACTIVITYUPPWD = 41;

  private static final int LAYOUT_ACTIVITYUSERFORGETPWD = 42;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 43;

  private static final int LAYOUT_ACTIVITYWRONGTASK = 44;

  private static final int LAYOUT_ACTIVITYWXBIND = 45;

  private static final int LAYOUT_FRAGMENTAITHEME = 46;

  private static final int LAYOUT_INCLODMENUBOTTOM = 47;

  private static final int LAYOUT_INCLUDMAINCOURSE = 48;

  /**
   * Highest local id. The count of 49 here matches the lookup table's initial capacity and the
   * number of switch cases.
   */
  private static final int LAYOUT_ITEMMAINTASK = 49;

  /**
   * Maps each R.layout resource id to its local id. The initial capacity of 49 equals the number
   * of entries put in the static block, so the array holds them without growing. Looking up any
   * other resource id returns SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Filled once when the class is initialized, before any method can run. There is one put per
    // layout, 49 in all, each pairing a resource id with the constant of the same name. A new
    // layout needs an entry here, a switch case and an InnerLayoutIdLookup entry; without them
    // getDataBinder returns null or getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aianswer, LAYOUT_ACTIVITYAIANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aicloud, LAYOUT_ACTIVITYAICLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aiselecttheme, LAYOUT_ACTIVITYAISELECTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aitarget, LAYOUT_ACTIVITYAITARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changes, LAYOUT_ACTIVITYCHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changeslook, LAYOUT_ACTIVITYCHANGESLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloudcourse, LAYOUT_ACTIVITYCLOUDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coursetime, LAYOUT_ACTIVITYCOURSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluatingselect, LAYOUT_ACTIVITYEVALUATINGSELECT);
    // Underscores stay in the resource name but are dropped from the constant name. The pairing
    // comes from these puts, not from any string rule.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_oriented_answer_amend_completed, LAYOUT_ACTIVITYEXAMORIENTEDANSWERAMENDCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_oriented_answer_completed, LAYOUT_ACTIVITYEXAMORIENTEDANSWERCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exam_test_questions_completed, LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisecorrectsover, LAYOUT_ACTIVITYEXERCISECORRECTSOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercises, LAYOUT_ACTIVITYEXERCISES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercises_correct, LAYOUT_ACTIVITYEXERCISESCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisesover, LAYOUT_ACTIVITYEXERCISESOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_historyscene, LAYOUT_ACTIVITYHISTORYSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_historytask, LAYOUT_ACTIVITYHISTORYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_historytasknew, LAYOUT_ACTIVITYHISTORYTASKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messageinfo, LAYOUT_ACTIVITYMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myfeedback, LAYOUT_ACTIVITYMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypermisson, LAYOUT_ACTIVITYMYPERMISSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mysetup, LAYOUT_ACTIVITYMYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myuserlogoff, LAYOUT_ACTIVITYMYUSERLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice, LAYOUT_ACTIVITYPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice_result, LAYOUT_ACTIVITYPRACTICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practicechanget, LAYOUT_ACTIVITYPRACTICECHANGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practicelook, LAYOUT_ACTIVITYPRACTICELOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practiceplay, LAYOUT_ACTIVITYPRACTICEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene, LAYOUT_ACTIVITYSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenechanges, LAYOUT_ACTIVITYSCENECHANGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenechanget, LAYOUT_ACTIVITYSCENECHANGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sendpwd, LAYOUT_ACTIVITYSENDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starparadise, LAYOUT_ACTIVITYSTARPARADISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studyreport, LAYOUT_ACTIVITYSTUDYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studyreport_new, LAYOUT_ACTIVITYSTUDYREPORTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tasklist, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taskreport, LAYOUT_ACTIVITYTASKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trialquestions, LAYOUT_ACTIVITYTRIALQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uppwd, LAYOUT_ACTIVITYUPPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userforgetpwd, LAYOUT_ACTIVITYUSERFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userlogin, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wrongtask, LAYOUT_ACTIVITYWRONGTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxbind, LAYOUT_ACTIVITYWXBIND);
    // Fragment and include layouts are registered exactly like activity layouts. The mapper makes
    // no distinction by kind of layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aitheme, LAYOUT_FRAGMENTAITHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inclod_menu_bottom, LAYOUT_INCLODMENUBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.includ_main_course, LAYOUT_INCLUDMAINCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_maintask, LAYOUT_ITEMMAINTASK);
  }

  /**
   * Builds the binding for one root view. It returns null when layoutId is not one of the 49
   * registered layouts. It throws when the layout is registered but the root tag is missing or
   * names no accepted variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_aianswer gives 1. A resource id never put in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are registered, so this test separates known layouts from the 0 returned
    // for a miss.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant. It is read once and compared as an Object
      // through the String literal's equals, so a tag of any other type never matches.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to a variant. It therefore
      // fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings for its layout and constructs the matching
      // binding from the given component and view. Any other tag, including an object that is not
      // a String, ends in an IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_aianswer maps to 1 and this case runs. A root tagged
        // "layout/activity_aianswer_0" yields a new ActivityAianswerBindingImpl. A root tagged
        // "layout/activity_aicloud_0" throws here instead, because that tag belongs to a different
        // layout than the id given.
        case  LAYOUT_ACTIVITYAIANSWER: {
          if ("layout/activity_aianswer_0".equals(tag)) {
            return new ActivityAianswerBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout variant the view
          // actually came from.
          throw new IllegalArgumentException("The tag for activity_aianswer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAICLOUD: {
          if ("layout/activity_aicloud_0".equals(tag)) {
            return new ActivityAicloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aicloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAISELECTTHEME: {
          if ("layout/activity_aiselecttheme_0".equals(tag)) {
            return new ActivityAiselectthemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aiselecttheme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAITARGET: {
          if ("layout/activity_aitarget_0".equals(tag)) {
            return new ActivityAitargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aitarget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGES: {
          if ("layout/activity_changes_0".equals(tag)) {
            return new ActivityChangesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changes is invalid. Received: " + tag);
        }
        // The only layout with two accepted tags, a landscape variant and a default one, each with
        // its own binding class. Both share LAYOUT_ACTIVITYCHANGESLOOK because they share one
        // R.layout id.
        case  LAYOUT_ACTIVITYCHANGESLOOK: {
          // The landscape tag is tested first. The two strings differ, so with exact equality
          // either order picks the same class for a given tag, but each added variant needs its
          // own test here.
          if ("layout-land/activity_changeslook_0".equals(tag)) {
            return new ActivityChangeslookBindingLandImpl(component, view);
          }
          // Default-folder variant. A root tagged with it gets ActivityChangeslookBindingImpl
          // rather than the Land class.
          if ("layout/activity_changeslook_0".equals(tag)) {
            return new ActivityChangeslookBindingImpl(component, view);
          }
          // Reached for any tag other than the two above, for example "layout/activity_changes_0"
          // passed with the changeslook id.
          throw new IllegalArgumentException("The tag for activity_changeslook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCOURSE: {
          if ("layout/activity_cloudcourse_0".equals(tag)) {
            return new ActivityCloudcourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloudcourse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSETIME: {
          if ("layout/activity_coursetime_0".equals(tag)) {
            return new ActivityCoursetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coursetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVALUATINGSELECT: {
          if ("layout/activity_evaluatingselect_0".equals(tag)) {
            return new ActivityEvaluatingselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluatingselect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMORIENTEDANSWERAMENDCOMPLETED: {
          if ("layout/activity_exam_oriented_answer_amend_completed_0".equals(tag)) {
            return new ActivityExamOrientedAnswerAmendCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_oriented_answer_amend_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMORIENTEDANSWERCOMPLETED: {
          if ("layout/activity_exam_oriented_answer_completed_0".equals(tag)) {
            return new ActivityExamOrientedAnswerCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_oriented_answer_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMTESTQUESTIONSCOMPLETED: {
          if ("layout/activity_exam_test_questions_completed_0".equals(tag)) {
            return new ActivityExamTestQuestionsCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_test_questions_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISECORRECTSOVER: {
          if ("layout/activity_exercisecorrectsover_0".equals(tag)) {
            return new ActivityExercisecorrectsoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisecorrectsover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISES: {
          if ("layout/activity_exercises_0".equals(tag)) {
            return new ActivityExercisesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESCORRECT: {
          if ("layout/activity_exercises_correct_0".equals(tag)) {
            return new ActivityExercisesCorrectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises_correct is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESOVER: {
          if ("layout/activity_exercisesover_0".equals(tag)) {
            return new ActivityExercisesoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercisesover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYSCENE: {
          if ("layout/activity_historyscene_0".equals(tag)) {
            return new ActivityHistorysceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historyscene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTASK: {
          if ("layout/activity_historytask_0".equals(tag)) {
            return new ActivityHistorytaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historytask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYTASKNEW: {
          if ("layout/activity_historytasknew_0".equals(tag)) {
            return new ActivityHistorytasknewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historytasknew is invalid. Received: " + tag);
        }
        // Same pattern as every single-variant case: exactly one tag string is accepted and one
        // binding class is built.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEINFO: {
          if ("layout/activity_messageinfo_0".equals(tag)) {
            return new ActivityMessageinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messageinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFEEDBACK: {
          if ("layout/activity_myfeedback_0".equals(tag)) {
            return new ActivityMyfeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myfeedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPERMISSON: {
          if ("layout/activity_mypermisson_0".equals(tag)) {
            return new ActivityMypermissonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mypermisson is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSETUP: {
          if ("layout/activity_mysetup_0".equals(tag)) {
            return new ActivityMysetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mysetup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYUSERLOGOFF: {
          if ("layout/activity_myuserlogoff_0".equals(tag)) {
            return new ActivityMyuserlogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myuserlogoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICE: {
          if ("layout/activity_practice_0".equals(tag)) {
            return new ActivityPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice is invalid. Received: " + tag);
        }
        // Case order in the switch carries no meaning. This case holds 27 yet sits before the
        // cases for 28 to 30, and each case is reached only by its own value.
        case  LAYOUT_ACTIVITYPRACTICERESULT: {
          if ("layout/activity_practice_result_0".equals(tag)) {
            return new ActivityPracticeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practice_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICECHANGET: {
          if ("layout/activity_practicechanget_0".equals(tag)) {
            return new ActivityPracticechangetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practicechanget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICELOOK: {
          if ("layout/activity_practicelook_0".equals(tag)) {
            return new ActivityPracticelookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practicelook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRACTICEPLAY: {
          if ("layout/activity_practiceplay_0".equals(tag)) {
            return new ActivityPracticeplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_practiceplay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENE: {
          if ("layout/activity_scene_0".equals(tag)) {
            return new ActivitySceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENECHANGES: {
          if ("layout/activity_scenechanges_0".equals(tag)) {
            return new ActivityScenechangesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenechanges is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENECHANGET: {
          if ("layout/activity_scenechanget_0".equals(tag)) {
            return new ActivityScenechangetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenechanget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDPWD: {
          if ("layout/activity_sendpwd_0".equals(tag)) {
            return new ActivitySendpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARPARADISE: {
          if ("layout/activity_starparadise_0".equals(tag)) {
            return new ActivityStarparadiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starparadise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYREPORT: {
          if ("layout/activity_studyreport_0".equals(tag)) {
            return new ActivityStudyreportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studyreport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDYREPORTNEW: {
          if ("layout/activity_studyreport_new_0".equals(tag)) {
            return new ActivityStudyreportNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studyreport_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_tasklist_0".equals(tag)) {
            return new ActivityTasklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tasklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKREPORT: {
          if ("layout/activity_taskreport_0".equals(tag)) {
            return new ActivityTaskreportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taskreport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIALQUESTIONS: {
          if ("layout/activity_trialquestions_0".equals(tag)) {
            return new ActivityTrialquestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trialquestions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPPWD: {
          if ("layout/activity_uppwd_0".equals(tag)) {
            return new ActivityUppwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uppwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFORGETPWD: {
          if ("layout/activity_userforgetpwd_0".equals(tag)) {
            return new ActivityUserforgetpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userforgetpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_userlogin_0".equals(tag)) {
            return new ActivityUserloginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userlogin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRONGTASK: {
          if ("layout/activity_wrongtask_0".equals(tag)) {
            return new ActivityWrongtaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wrongtask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXBIND: {
          if ("layout/activity_wxbind_0".equals(tag)) {
            return new ActivityWxbindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxbind is invalid. Received: " + tag);
        }
        // A fragment's root view is matched the same way. The tag still starts with "layout/"
        // because, as the changeslook tags show, the prefix names the resource folder rather than
        // the kind of screen.
        case  LAYOUT_FRAGMENTAITHEME: {
          if ("layout/fragment_aitheme_0".equals(tag)) {
            return new FragmentAithemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aitheme is invalid. Received: " + tag);
        }
        // Include layouts get their own binding here when their root view is passed directly with
        // this layout id.
        case  LAYOUT_INCLODMENUBOTTOM: {
          if ("layout/inclod_menu_bottom_0".equals(tag)) {
            return new InclodMenuBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inclod_menu_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDMAINCOURSE: {
          if ("layout/includ_main_course_0".equals(tag)) {
            return new IncludMainCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for includ_main_course is invalid. Received: " + tag);
        }
        // If other code replaces this root view's tag with an object of its own, the equality test
        // fails and this case throws instead of returning a binding.
        case  LAYOUT_ITEMMAINTASK: {
          if ("layout/item_maintask_0".equals(tag)) {
            return new ItemMaintaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_maintask is invalid. Received: " + tag);
        }
      }
    }
    // Every registered id has a case that either returns or throws. Null here therefore means the
    // resource id was not in the lookup table.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null for a null or empty
   * array and for unregistered ids. For a registered id it requires views[0] to carry a tag and
   * throws otherwise. No path in this method builds a binding, so every call that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index into an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path: a registered layout with an untagged first view
        // throws before null can be returned.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id. It
   * returns 0 when the tag is null or unknown, using the same 0-means-missing convention as the
   * local ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map lookup, so a null tag gives 0 directly.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the tag table is built
    // on the first call here. Example: "layout-land/activity_changeslook_0" and
    // "layout/activity_changeslook_0" both return R.layout.activity_changeslook.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null value, so an absent key becomes 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a numeric id from InnerBrLookup; for example, 2 gives
   * "model". Any id outside 0 to 3 gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers the data-binding runtime should also consult; here there is one, from the
   * androidx base adapters library. Each call creates a new instance and a new list sized for that
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table in its own nested class, so Java initializes it on first use by
   * convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", data binding's name for all properties at once. Ids 1 to 3 are ordinary
      // variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, kept in a nested class so it is built only when first
   * needed. It has 50 entries, one more than the 49 layouts, because both changeslook tags map to
   * the same resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 50 is only an initial capacity. HashMap resizes itself as entries are added, so this number
     * does not limit the table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      sKeys.put("layout/activity_aianswer_0", R.layout.activity_aianswer);
      sKeys.put("layout/activity_aicloud_0", R.layout.activity_aicloud);
      sKeys.put("layout/activity_aiselecttheme_0", R.layout.activity_aiselecttheme);
      sKeys.put("layout/activity_aitarget_0", R.layout.activity_aitarget);
      sKeys.put("layout/activity_changes_0", R.layout.activity_changes);
      // Landscape key for changeslook. It differs from the next key, so both entries stay and
      // neither overwrites the other.
      sKeys.put("layout-land/activity_changeslook_0", R.layout.activity_changeslook);
      sKeys.put("layout/activity_changeslook_0", R.layout.activity_changeslook);
      sKeys.put("layout/activity_cloudcourse_0", R.layout.activity_cloudcourse);
      sKeys.put("layout/activity_coursetime_0", R.layout.activity_coursetime);
      sKeys.put("layout/activity_evaluatingselect_0", R.layout.activity_evaluatingselect);
      sKeys.put("layout/activity_exam_oriented_answer_amend_completed_0", R.layout.activity_exam_oriented_answer_amend_completed);
      sKeys.put("layout/activity_exam_oriented_answer_completed_0", R.layout.activity_exam_oriented_answer_completed);
      sKeys.put("layout/activity_exam_test_questions_completed_0", R.layout.activity_exam_test_questions_completed);
      sKeys.put("layout/activity_exercisecorrectsover_0", R.layout.activity_exercisecorrectsover);
      sKeys.put("layout/activity_exercises_0", R.layout.activity_exercises);
      sKeys.put("layout/activity_exercises_correct_0", R.layout.activity_exercises_correct);
      sKeys.put("layout/activity_exercisesover_0", R.layout.activity_exercisesover);
      sKeys.put("layout/activity_historyscene_0", R.layout.activity_historyscene);
      sKeys.put("layout/activity_historytask_0", R.layout.activity_historytask);
      sKeys.put("layout/activity_historytasknew_0", R.layout.activity_historytasknew);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_messageinfo_0", R.layout.activity_messageinfo);
      sKeys.put("layout/activity_myfeedback_0", R.layout.activity_myfeedback);
      sKeys.put("layout/activity_mypermisson_0", R.layout.activity_mypermisson);
      sKeys.put("layout/activity_mysetup_0", R.layout.activity_mysetup);
      sKeys.put("layout/activity_myuserlogoff_0", R.layout.activity_myuserlogoff);
      sKeys.put("layout/activity_practice_0", R.layout.activity_practice);
      sKeys.put("layout/activity_practice_result_0", R.layout.activity_practice_result);
      sKeys.put("layout/activity_practicechanget_0", R.layout.activity_practicechanget);
      sKeys.put("layout/activity_practicelook_0", R.layout.activity_practicelook);
      sKeys.put("layout/activity_practiceplay_0", R.layout.activity_practiceplay);
      sKeys.put("layout/activity_scene_0", R.layout.activity_scene);
      sKeys.put("layout/activity_scenechanges_0", R.layout.activity_scenechanges);
      sKeys.put("layout/activity_scenechanget_0", R.layout.activity_scenechanget);
      sKeys.put("layout/activity_sendpwd_0", R.layout.activity_sendpwd);
      sKeys.put("layout/activity_starparadise_0", R.layout.activity_starparadise);
      sKeys.put("layout/activity_studyreport_0", R.layout.activity_studyreport);
      sKeys.put("layout/activity_studyreport_new_0", R.layout.activity_studyreport_new);
      sKeys.put("layout/activity_tasklist_0", R.layout.activity_tasklist);
      sKeys.put("layout/activity_taskreport_0", R.layout.activity_taskreport);
      sKeys.put("layout/activity_trialquestions_0", R.layout.activity_trialquestions);
      sKeys.put("layout/activity_uppwd_0", R.layout.activity_uppwd);
      sKeys.put("layout/activity_userforgetpwd_0", R.layout.activity_userforgetpwd);
      sKeys.put("layout/activity_userlogin_0", R.layout.activity_userlogin);
      sKeys.put("layout/activity_wrongtask_0", R.layout.activity_wrongtask);
      sKeys.put("layout/activity_wxbind_0", R.layout.activity_wxbind);
      sKeys.put("layout/fragment_aitheme_0", R.layout.fragment_aitheme);
      sKeys.put("layout/inclod_menu_bottom_0", R.layout.inclod_menu_bottom);
      sKeys.put("layout/includ_main_course_0", R.layout.includ_main_course);
      // Each key here must match, character for character, the string tested in the corresponding
      // getDataBinder case. Otherwise a tag this table resolves would still be rejected there.
      sKeys.put("layout/item_maintask_0", R.layout.item_maintask);
    }
  }
}
