/*
 * Shows the points ranking detail. The JSON in the intent's "dic" extra supplies six strings,
 * points_lab0–3 and points_lab6–7, which are copied unchanged into the labels of the same numbers.
 * The user's school name then fills the ranking header.
 */
package com.xy.zuoyebao.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONObject;

public class RankingActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ranking);
		try{
			Intent intent = getIntent();
			if(intent!=null){
				// Any failure here, from a bad extra or a missing points_lab key, skips straight
				// to the catch. So the header's school name is set only when every label was
				// filled.
				JSONObject dic=new JSONObject(intent.getStringExtra("dic"));
				TextView lab0 = (TextView) this.findViewById(R.id.lab0);
				TextView lab1 = (TextView) this.findViewById(R.id.lab1);
				TextView lab2 = (TextView) this.findViewById(R.id.lab2);
				TextView lab3 = (TextView) this.findViewById(R.id.lab3);
				
				TextView lab6 = (TextView) this.findViewById(R.id.lab6);
				TextView lab7 = (TextView) this.findViewById(R.id.lab7);
				lab0.setText(dic.getString("points_lab0"));
				lab1.setText(dic.getString("points_lab1"));
				lab2.setText(dic.getString("points_lab2"));
				lab3.setText(dic.getString("points_lab3"));
				lab6.setText(dic.getString("points_lab6"));
				lab7.setText(dic.getString("points_lab7"));
			}
			
			// schoolLab and user are inherited from ParentActivity. The label is looked up inside
			// the rankingheaderinc view, not on the activity's root.
			schoolLab=(TextView) this.findViewById(R.id.rankingheaderinc).findViewById(R.id.schoolLab);
			if(schoolLab!=null&&this.user.get("school")!=null){
				JSONObject school = user.getJSONObject("school");
				schoolLab.setText(school.getString("name"));
			}
		}
		catch(Exception ex){ex.printStackTrace();}
		
	}
}
