/*
 * Shows an MVP detail screen from the JSON in the intent's "dic" extra. The first two values get
 * the prefixes "得分 " and "用时 " in lab0 and lab1, and the next two are copied as they are. The
 * user's school name then goes into the ranking header.
 */
package com.xy.zuoyebao.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONObject;

public class MvpActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mvp);
		try{
			Intent intent = getIntent();
			if(intent!=null){
				JSONObject dic=new JSONObject(intent.getStringExtra("dic"));
				TextView lab0 = (TextView) this.findViewById(R.id.lab0);
				TextView lab1 = (TextView) this.findViewById(R.id.lab1);
				TextView lab2 = (TextView) this.findViewById(R.id.lab2);
				TextView lab3 = (TextView) this.findViewById(R.id.lab3);
				lab0.setText("得分 "+dic.getString("mvp_lab0"));
				lab1.setText("用时 "+dic.getString("mvp_lab1"));
				lab2.setText(dic.getString("mvp_lab2"));
				lab3.setText(dic.getString("mvp_lab3"));
			}
			
			schoolLab=(TextView) this.findViewById(R.id.rankingheaderinc).findViewById(R.id.schoolLab);
			// user.get throws when "school" is absent. Like a parse failure above, this ends in
			// the catch and leaves schoolLab untouched.
			if(schoolLab!=null&&this.user.get("school")!=null){
				JSONObject school = user.getJSONObject("school");
				schoolLab.setText(school.getString("name"));
			}
		}
		catch(Exception ex){ex.printStackTrace();}
		
	}
}
