/*
 * Shows the sofa detail screen from the intent's "dic" JSON extra. sofa_lab0 and sofa_lab1 are
 * shown with "  次" appended, and sofa_lab2 and sofa_lab3 are copied unchanged. The school name
 * from the user object then fills the ranking header.
 */
package com.xy.zuoyebao.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

import org.json.JSONObject;

public class SofaActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.soft);
		try{
			Intent intent = getIntent();
			if(intent!=null){
				JSONObject dic=new JSONObject(intent.getStringExtra("dic"));
				TextView lab0 = (TextView) this.findViewById(R.id.lab0);
				TextView lab1 = (TextView) this.findViewById(R.id.lab1);
				TextView lab2 = (TextView) this.findViewById(R.id.lab2);
				TextView lab3 = (TextView) this.findViewById(R.id.lab3);
				// A sofa_lab0 of "4" displays as "4  次". A missing key throws and skips the rest
				// of the block, header included.
				lab0.setText(dic.getString("sofa_lab0")+"  次");
				lab1.setText(dic.getString("sofa_lab1")+"  次");
				lab2.setText(dic.getString("sofa_lab2"));
				lab3.setText(dic.getString("sofa_lab3"));
				
			}
			
			schoolLab=(TextView) this.findViewById(R.id.rankingheaderinc).findViewById(R.id.schoolLab);
			if(schoolLab!=null&&this.user.get("school")!=null){
				JSONObject school = user.getJSONObject("school");
				schoolLab.setText(school.getString("name"));
			}
		}
		catch(Exception ex){ex.printStackTrace();}
		
	}
}
