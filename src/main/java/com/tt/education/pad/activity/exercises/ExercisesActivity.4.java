package com.tt.education.pad.activity.exercises;
import android.view.View;
import com.tt.education.pad.databinding.ActivityExercisesBinding;
import com.tt.education.pad.view.GestureViewListener;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding;
    /**
     * Null until a type "2" or "18" task is shown; only those two types ever set it, so every
     * other type keeps the previous task's value.
     */
    private Boolean autoNextBoolean;

    /**
     * Sends the main UI state (player / recorder visibility) for the task,
     * depending on its question type.
     */
    private void sendViewTopTask(TaskInfoBean tbean) {
        try {
            // Hidden first on every call so only a type "7" task shows these views; otherwise they
            // would stay visible from an earlier type "7" task.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject objectValuesBean = getQuestionContent();
            // Parsed for every type, but only type "2" reads it. A malformed string, or any
            // missing key read below, throws JSONException, so no sendMainUiMap call is made at
            // all.
            JSONObject questionContentBean = new JSONObject(tbean.getQuestionContent());

            switch (tbean.getQuestionTypeId()) {
                case "1":
                case "3":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "16":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "17":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "2":
                    // Only type "2" without a required answer turns autoNextBoolean on.
                    if (questionContentBean.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(tbean, false, true);
                    } else {
                        sendMainUiMap(tbean, false, false);
                        autoNextBoolean = true;
                    }
                    break;
                case "18":
                    autoNextBoolean = false;
                    sendMainUiMap(tbean, false, true);
                    break;
                case "4":
                    sendMainUiMap(tbean, true, true);
                    break;
                case "5":
                    // Types 5, 8, 10 and 15 pass true as the second argument only when
                    // "titleSound" is non-empty.
                    if (!objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, true);
                    } else {
                        sendMainUiMap(tbean, false, true);
                    }
                    break;
                case "6":
                    sendMainUiMap(tbean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    binding.linTask07.setVisibility(View.VISIBLE);
                    sendMainUiMap(tbean, true, false);
                    break;
                case "8":
                    if (!objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }
                    break;
                case "10":
                    if (objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false);
                    } else {
                        sendMainUiMap(tbean, true, false);
                    }
                    break;
                case "11":
                case "12":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "13":
                    // Only types 13 and 15 use the four-argument overload.
                    sendMainUiMap(tbean, true, false, true);
                    break;
                case "15":
                    if (objectValuesBean.getString("titleSound").equals("")) {
                        sendMainUiMap(tbean, false, false, true);
                    } else {
                        sendMainUiMap(tbean, true, false, true);
                    }
                    break;
                case "14":
                    sendMainUiMap(tbean, true, false);
                    break;
                case "9":
                    // Only type "9" branches on "layout", and only the exact string "1" passes
                    // true.
                    if (objectValuesBean.getString("layout").equals("1")) {
                        sendMainUiMap(tbean, true, false);
                    } else {
                        sendMainUiMap(tbean, false, false);
                    }
                    break;
                // Unknown type ids send nothing, and the type 07 views stay hidden.
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One flag toggles every playback, recording and navigation control, including the type 07
     * player.
     */
    private void enabledBtn(boolean enabledType) {
        binding.btnUpper.setEnabled(enabledType);
        binding.btnNext.setEnabled(enabledType);
        binding.btnRecording.setEnabled(enabledType);
        binding.btnStartMyAudio.setEnabled(enabledType);
        binding.btnAnswer.setEnabled(enabledType);
        binding.btnStartAudio.setEnabled(enabledType);
        binding.tvTimeDouble.setEnabled(enabledType);
        binding.seekbarAudio.setEnabled(enabledType);
        binding.seekbarAudioTask07.setEnabled(enabledType);
        binding.btnStartAudioTask07.setEnabled(enabledType);
        binding.tvTimeDoubleTask07.setEnabled(enabledType);
    }
}
