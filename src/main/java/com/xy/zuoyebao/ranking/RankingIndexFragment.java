/*
 * Shows the ranking summary on the main screen. onCreateView inflates rank_index and keeps ten
 * label references, and each onResume calls ranking(). That method posts to "ranking" and, on
 * status 200, fills in the medal counts and per-category figures, keeping the whole response in
 * dic. onResume also clears finalIsYudu when the user has a classesId other than 1.
 */
package com.xy.zuoyebao.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.zuoyebao.main.MainActivity;
import com.xy.zuoyebao.main.ParentFragment;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class RankingIndexFragment extends ParentFragment {
	private TextView goldLab;
	private TextView silverLab;
	private TextView copperLab;
	private TextView txt10;
	private TextView txt20;
	private TextView txt21;
	private TextView txt30;
	private TextView txt31;
	private TextView txt40;
	private TextView txt41;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view =inflater.inflate(R.layout.rank_index, container, false);
		// activity and user are fields from ParentFragment. The label references are assigned here
		// because the response handler in ranking() writes into them later.
		activity = (MainActivity) this.getActivity();
		
		user = activity.dataApp.getUser_2();
		 goldLab=(TextView)view.findViewById(R.id.goldLab);
		 silverLab=(TextView)view.findViewById(R.id.silverLab);
		 copperLab=(TextView)view.findViewById(R.id.copperLab);
		 txt10=(TextView)view.findViewById(R.id.txt10);
		 txt20=(TextView)view.findViewById(R.id.txt20);
		 txt21=(TextView)view.findViewById(R.id.txt21);
		 txt30=(TextView)view.findViewById(R.id.txt30);
		 txt31=(TextView)view.findViewById(R.id.txt31);
		 txt40=(TextView)view.findViewById(R.id.txt40);
		 txt41=(TextView)view.findViewById(R.id.txt41);
		 
		return view; 
	}
	
	@Override
	public void onResume(){
		super.onResume();
		try{
			Log.e("***has",user.has("classesId")+"");
			// finalIsYudu starts true, and this is the only place that changes it, so once it is
			// false it stays false. Exceptions from reading classesId are swallowed, and ranking()
			// still runs.
			if(user.has("classesId")&&user.getInt("classesId")!=1){
				this.finalIsYudu=false;
			}
		}
		catch(Exception ex){
		}
		 ranking();
	}
 
	//获取个人战绩统计
	JSONObject dic = new JSONObject();
	boolean finalIsYudu = true;
	public void ranking(){
		try{
			HashMap<String, String> params = new HashMap<String, String>();
			
			// The request sends no parameters. If status is not 200, nothing changes; if a key is
			// missing, labels set before it keep their new text and the rest keep their old text.
			TwitterRestClient.post(activity, "ranking", params, new JsonHttpResponseHandler(){
		        @Override
		        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		            try {
		            	int i=response.getInt("status");
		            	if(i ==200){
		            		dic = response;
		            		// Medal counts get an "x" suffix, so a gold value of "3" shows as
		            		// "3x".
		            		goldLab.setText(response.getString("gold")+"x");
		            		silverLab.setText(response.getString("silver")+"x");
		            		copperLab.setText(response.getString("copper")+"x");
		            		txt10.setText(dic.getString("points_lab0"));
		            		// The "分" character is stripped from the MVP score, so "95分" shows as
		            		// "95".
		            		txt20.setText(dic.getString("mvp_lab0").replace("分", ""));
		            		txt21.setText(dic.getString("mvp_lab1"));
		            		txt30.setText(dic.getString("fullmarks_lab0"));
		            		txt31.setText(dic.getString("fullmarks_lab1")+" 次");
		            		txt40.setText(dic.getString("sofa_lab0"));
		            		txt41.setText(dic.getString("sofa_lab1")+" 次");
		            		
		            	}
		            } catch (Exception e) {
		            	e.printStackTrace();
		            }                
		        }
		    });
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	 
	
}
