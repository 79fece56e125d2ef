/*
 * Shows the analysis of a question's sub-parts in a dialog-style activity. initUI reads
 * "answerType" and a serialized list of maps from "list_data", and turns each map into a
 * ProblemAnalysisDialogBean. It then uses one of two RecyclerViews. For answer type "12", the
 * first bean's text is parsed by Tools into rows of grid cells, which are shown with
 * MultipleChoiceTableTestAdapter. For any other type, the beans are listed one per row with
 * ProblemAnalysisDialogAdapter. Only the chosen RecyclerView is made visible, and the close icon
 * finishes with RESULT_OK.
 */
package com.tt.education.pad.activity.examoriented;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.ProblemAnalysisDialogAdapter;
import com.tt.education.pad.javabean.ProblemAnalysisDialogBean;
import com.tt.education.pad.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProblemAnalysisDialogActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_activity_problem_analysis_dialog_close;
    private RecyclerView rlv_activity_problem_analysis_dialog_list;
    private RecyclerView rlv_activity_problem_analysis_dialog_list_mesh;
    private ProblemAnalysisDialogAdapter problemAnalysisDialogAdapter;
    private TextView tv_activity_problem_analysis_dialog_question_title;

    /**
     * Filled once in initUI, in the order of "list_data"; in grid mode only its first element is
     * read.
     */
    private List<ProblemAnalysisDialogBean> listProblemAnalysisDialogBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((R.layout.activity_problem_analysis_dialog));
        setFinishOnTouchOutside(false); // 禁止点击外部区域关闭对话框
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new screen height and width in dp; nothing is re-laid out here.
        super.onConfigurationChanged(newConfig);
        // 这里的newConfig包含了设备方向改变后的新的配置信息
        int newOrientation = newConfig.screenHeightDp;
        int newOrientation2 = newConfig.screenWidthDp;
        Log.i("config","newConfig.screenHeightDp:"+newOrientation + ", newConfig.screenWidthDp" + newOrientation2);

    }

    public void initUI() {
        iv_activity_problem_analysis_dialog_close = (ImageView) findViewById(R.id.iv_activity_problem_analysis_dialog_close);
        iv_activity_problem_analysis_dialog_close.setOnClickListener(this);

        tv_activity_problem_analysis_dialog_question_title = (TextView) findViewById(R.id.tv_activity_problem_analysis_dialog_question_title);

        rlv_activity_problem_analysis_dialog_list = (RecyclerView) findViewById(R.id.rlv_activity_problem_analysis_dialog_list);
        // Stops this list from taking part in nested scrolling with its parent.
        rlv_activity_problem_analysis_dialog_list.setNestedScrollingEnabled(false);

        rlv_activity_problem_analysis_dialog_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        // Removes the first item decoration if one is attached.
        if (rlv_activity_problem_analysis_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_problem_analysis_dialog_list.removeItemDecorationAt(0);
        }

        rlv_activity_problem_analysis_dialog_list_mesh = (RecyclerView) findViewById(R.id.rlv_activity_problem_analysis_dialog_list_mesh);

        // answerType may be null; the "12".equals check below then falls through to the plain list
        // branch.
        String answerType = getIntent().getExtras().getString("answerType");
        List<Map<String, Object>> list = new ArrayList<>();
        Serializable serializable = getIntent().getSerializableExtra("list_data");
        // Without a "list_data" extra nothing is built, and neither RecyclerView gets an adapter.
        if (serializable != null) {
            try {
                // The cast throws ClassCastException if the extra is not a List. That exception,
                // like one raised by a map element of the wrong type, is caught below and logged,
                // and no adapter is set.
                list = (List<Map<String, Object>>) serializable;
                for (int i = 0; i < list.size(); i++) {
                    Map<String, Object> tempMap = list.get(i);
                    // Each map needs "subQuestionNum" and "text" entries; both are stored as
                    // trimmed strings.
                    ProblemAnalysisDialogBean problemAnalysisDialogBean = new ProblemAnalysisDialogBean(
                            tempMap.get("subQuestionNum").toString().trim(),
                            tempMap.get("text").toString().trim());
                    listProblemAnalysisDialogBean.add(problemAnalysisDialogBean);
                }
                if("12".equals(answerType)){
                    tv_activity_problem_analysis_dialog_question_title.setVisibility(View.VISIBLE);
                    rlv_activity_problem_analysis_dialog_list.setVisibility(View.GONE);
                    rlv_activity_problem_analysis_dialog_list_mesh.setVisibility(View.VISIBLE);
                    // Grid mode expects at least one bean and at least one row in its text. The
                    // column count is the cell count of the first row, so every row is expected to
                    // have the same length. Example: a first row of 4 cells gives a
                    // GridLayoutManager with 4 columns, and the 4 cells of the second row fill the
                    // next grid line.
                    List<String> listStr = Tools.getListStr(listProblemAnalysisDialogBean.get(0).getText());
                    int columnCount = Tools.getList(listStr.get(0)).size();
                    rlv_activity_problem_analysis_dialog_list_mesh.setLayoutManager(new GridLayoutManager(this, columnCount));
                    if (rlv_activity_problem_analysis_dialog_list_mesh.getItemDecorationCount() > 0) {
                        rlv_activity_problem_analysis_dialog_list_mesh.removeItemDecorationAt(0);
                    }
                    List<MultipleChoiceTableTestBean> list2 = new ArrayList<>();
                    for (int i=0;i<listStr.size();i++){
                        for (int j=0;j<Tools.getList(listStr.get(i)).size();j++){
                            // Each cell becomes one bean whose first value is its column index j
                            // as a string, so the values restart at "0" on every row. x, y and
                            // type are read from the cell map, and "3" is passed as a fixed last
                            // value. Example: a 2x3 grid yields "0","1","2","0","1","2".
                            list2.add(new MultipleChoiceTableTestBean(
                                    j + "",
                                    Tools.getList(listStr.get(i)).get(j).get("x").toString().trim(),
                                    Tools.getList(listStr.get(i)).get(j).get("y").toString().trim(),
                                    Tools.getList(listStr.get(i)).get(j).get("type").toString().trim(),
                                    "3"
                            ));
                        }
                    }
                    MultipleChoiceTableTestAdapter multipleChoiceTableTestAdapter = new MultipleChoiceTableTestAdapter(this,list2,"correct");
                    rlv_activity_problem_analysis_dialog_list_mesh.setAdapter(multipleChoiceTableTestAdapter);
                } else {
                    tv_activity_problem_analysis_dialog_question_title.setVisibility(View.GONE);
                    // Only one of the two RecyclerViews is visible at a time, and the title stays
                    // hidden in list mode.
                    rlv_activity_problem_analysis_dialog_list.setVisibility(View.VISIBLE);
                    rlv_activity_problem_analysis_dialog_list_mesh.setVisibility(View.GONE);
                    problemAnalysisDialogAdapter = new ProblemAnalysisDialogAdapter(this,listProblemAnalysisDialogBean);
                    rlv_activity_problem_analysis_dialog_list.setAdapter(problemAnalysisDialogAdapter);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                Log.e("Error", "数据解析失败");
            }
        }
    }
    /**
     * 控件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity_problem_analysis_dialog_close) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
