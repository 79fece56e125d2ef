package com.tt.education.pad.activity.examoriented;
import android.util.Log;
import android.view.View;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.utils.Tools;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener{
	//初始化答案json列表
	public void initMyAnswerJson(int index){
		String answerType = listExamOrientedInfoBean.get(index).getAnswerType();
		String questionId = listExamOrientedInfoBean.get(index).getQuestionId();
		String questionType = listExamOrientedInfoBean.get(index).getQuestionTypeId();
		String answerStr = listExamOrientedInfoBean.get(index).getAnswer();
		// The "answer" value is itself a JSON string, so it is parsed a second time. Every answer
		// must carry an "answer" key, otherwise toString() throws before any branch runs.
		Map answerMap = Tools.getMap(Tools.getMap(answerStr).get("answer").toString().trim());
		// listAnswer stays null when there is no "list" key. Types 1, 2, 3, 6, 7, 10 and 13 call
		// size() on it without a check, so those types need "list" present.
		List listAnswer = null;
		if(answerMap.get("list")!=null){
			listAnswer = Tools.getList(answerMap.get("list").toString().trim());
		}
		List<ExamMyAnswerBean> list = new ArrayList<ExamMyAnswerBean>();
		// Id and type are written before the type switch, so they are set even when answerType
		// matches no branch.
		listExamAnswerJsonBean.get(index).setQuestionId(questionId);
		listExamAnswerJsonBean.get(index).setQuestionType(questionType);
		if("1".equals(answerType)){//选择
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("2".equals(answerType)){//判断
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("3".equals(answerType)){//多选
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("4".equals(answerType)){//填空
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			// Types 4, 5, 8 and 9 take a single "text" value from the parsed answer and produce
			// exactly one detail and one answer entry, both numbered "1".
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			// Types 4 and 5 pass an empty upload list in the tenth position, where most other
			// types pass null.
			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("5".equals(answerType)){
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("6".equals(answerType)){//单个视频题少于10
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}

			listExamAnswerJsonBean.get(index).setMyAnswerList(list);

		}
		else if("7".equals(answerType)){//单个视频题大于10
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			// Type 7 ignores the server's subQuestionNum and numbers items in list order.
			// subQuestionNum always equals i here, so 3 items give "1", "2", "3".
			int subQuestionNum=0;
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(""+(subQuestionNum+1), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				clist.add(er);
				subQuestionNum++;
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			for(int i=0;i<listAnswer.size();i++){
				//给我的答案json里面的myAnswerList添加数据
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}

			listExamAnswerJsonBean.get(index).setMyAnswerList(list);

		}
		else if("8".equals(answerType)){//听力试题
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("9".equals(answerType)){
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("text").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);

			// Reads the "result" list from the same answer string parsed again. It makes one empty
			// inner list per result entry, so 3 results give 3 empty lists for the answers to be
			// filled later.
			List<String> listResult = Tools.getListStr(Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(index).getAnswer()).get("answer").toString().trim()).get("result").toString().trim());
			List<List<ExamMyAnswerBean.ExamMyAnswerBeanStr>> listStr = new ArrayList<List<ExamMyAnswerBean.ExamMyAnswerBeanStr>>();
			for(int i=0;i<listResult.size();i++){
				List<ExamMyAnswerBean.ExamMyAnswerBeanStr> listStrItem = new ArrayList<ExamMyAnswerBean.ExamMyAnswerBeanStr>();
				listStr.add(listStrItem);
			}
			// LinkedHashMap keeps entries in insertion order.
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,listStr,map);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("10".equals(answerType)){
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				cList.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(cList);


			for(int i=0;i<listAnswer.size();i++){
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("11".equals(answerType)){//组合题
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			List<List<ExamMyAnswerBean>> ListListMyAnswer = new ArrayList<List<ExamMyAnswerBean>>();
			// Every sub-question adds exactly one inner list to ListListMyAnswer, even when its
			// type matches nothing and the list stays empty. That keeps the outer index equal to
			// the sub-question index. cList only grows for matched types, so it can be shorter.
			for(int i=0;i<listAnswer.size();i++){//组合题子题数量  可能有多个选择题或判断题  判断
				List<ExamMyAnswerBean> listMyAnswer = new ArrayList<ExamMyAnswerBean>();
				String answerTypeI = ((Map)listAnswer.get(i)).get("answerType").toString().trim();
				Map answerMapItem = Tools.getMap(((Map)listAnswer.get(i)).get("answer").toString().trim());
				if("1".equals(answerTypeI)){//选择
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					// Joins the correct texts with commas and no trailing comma. Texts "A" and "C"
					// give "A,C"; an empty list gives "".
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}
					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						// Read-item ids are 0-based ("0", "1", ...), while the sub-question number
						// passed below is 1-based (i+1).
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					// Sub-question entries pass -11 where top-level entries pass -1. The sub-type
					// string is passed as the sixth argument.
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "1","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("2".equals(answerTypeI)){//判断
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "2","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("3".equals(answerTypeI)){//多选
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "3","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
					listMyAnswer.add(ex);
				}else if("4".equals(answerTypeI)) {//填空
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),answerMapItem.get("text").toString().trim(), "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "4","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null);
					listMyAnswer.add(ex);

				}
				else if("5".equals(answerTypeI)){//填空+图片（上传）
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),answerMapItem.get("text").toString().trim(), "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "5","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null);
					listMyAnswer.add(ex);

				}
				else if("6".equals(answerTypeI)){//单个视频题少于10
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					// Sub-type 6 puts an empty upload list in the eleventh position, unlike the
					// other sub-types.
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "6","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null);
					listMyAnswer.add(ex);
				}
				else if("13".equals(answerTypeI)){//单个段落题少于10
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "13","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
					listMyAnswer.add(ex);
				}
				else if("8".equals(answerTypeI)){//听力试题
					Map mapI = (Map)listAnswer.get(i);
					// Sub-types 8 and 9 take "text" directly from the nested answer map instead of
					// a "list".
					ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),Tools.getMap(mapI.get("answer").toString().trim()).get("text").toString().trim(), "");
					cList.add(er);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "8", "","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
					listMyAnswer.add(bean);
				}
				else if("9".equals(answerTypeI)){//听力填空
					Map mapI = (Map)listAnswer.get(i);
					ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(),Tools.getMap(mapI.get("answer").toString().trim()).get("text").toString().trim(), "");
					cList.add(er);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					ExamMyAnswerBean.ExamMyAnswerItemReadBean erb = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0",-1,"","0",null);
					listR.add(erb);
					// The same pattern as top-level type 9: one empty inner list per "result"
					// entry, plus an empty ordered map.
					List<String> listResult = Tools.getListStr(Tools.getMap(mapI.get("answer").toString().trim()).get("result").toString().trim());
					List<List<ExamMyAnswerBean.ExamMyAnswerBeanStr>> listStr = new ArrayList<List<ExamMyAnswerBean.ExamMyAnswerBeanStr>>();
					for(int k=0;k<listResult.size();k++){
						List<ExamMyAnswerBean.ExamMyAnswerBeanStr> listStrItem = new ArrayList<ExamMyAnswerBean.ExamMyAnswerBeanStr>();
						listStr.add(listStrItem);
					}
					ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -11, "", listR, "9","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,listStr,new LinkedHashMap<String, String>());
					listMyAnswer.add(bean);
				}
				else if("10".equals(answerTypeI)){
					List listAnswerI = Tools.getList(answerMapItem.get("list").toString().trim());
					String answerTrue = "";
					for(int k =0;k<listAnswerI.size();k++){
						if(k==(listAnswerI.size()-1)){
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim();
						}
						else{
							answerTrue = answerTrue + ((Map)listAnswerI.get(k)).get("text").toString().trim()+",";
						}

					}
					ExamAnswerDetailBean eadb0 = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), answerTrue, "");
					cList.add(eadb0);
					List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listR = new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>();
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean.ExamMyAnswerItemReadBean e = new ExamMyAnswerBean.ExamMyAnswerItemReadBean(""+l,-1,"","0",null);
						listR.add(e);
					}
					//每个空对应一条我的答案
					for(int l=0;l<listAnswerI.size();l++){
						ExamMyAnswerBean ex = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "10","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
						listMyAnswer.add(ex);
					}
				}
				// The same cList object is set on every pass, so after the loop the detail holds
				// every matched sub-question in order.
				listExamAnswerJsonBean.get(index).setAnswerDetail(cList);
				ListListMyAnswer.add(listMyAnswer);
			}
			listExamAnswerJsonBean.get(index).setListMyAnswerList(ListListMyAnswer);

			Log.i("listExamAnswerJsonBean",listExamAnswerJsonBean.toString());
		}else if("12".equals(answerType)){//文件
			List<ExamAnswerDetailBean> clist = new ArrayList<ExamAnswerDetailBean>();
			// Type 12 stores the whole "list" value as one string in a single detail. The list is
			// not split into items.
			ExamAnswerDetailBean er = new ExamAnswerDetailBean("1", answerMap.get("list").toString().trim(), "");
			clist.add(er);
			listExamAnswerJsonBean.get(index).setAnswerDetail(clist);


			ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, "1", -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
			list.add(bean);
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
		else if("13".equals(answerType)){
			List<ExamAnswerDetailBean> cList = new ArrayList<ExamAnswerDetailBean>();
			for(int i=0;i<listAnswer.size();i++){
				ExamAnswerDetailBean er = new ExamAnswerDetailBean(((Map)listAnswer.get(i)).get("subQuestionNum").toString().trim(), ((Map)listAnswer.get(i)).get("text").toString().trim(), "");
				cList.add(er);
			}
			listExamAnswerJsonBean.get(index).setAnswerDetail(cList);


			for(int i=0;i<listAnswer.size();i++){
				ExamMyAnswerBean bean = new ExamMyAnswerBean(""+topicIndex, ""+(i+1), -1, "", new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemBean>(), "","","",new ArrayList<ExamMyAnswerBean.ExamMyAnswerUploadBean>(),null,null,null,null);
				list.add(bean);
			}
			listExamAnswerJsonBean.get(index).setMyAnswerList(list);
		}
	}

	/**
	 * Copied as a string into every answer entry that initMyAnswerJson creates.
	 */
	public int topicIndex = 0;
	/**
	 * Index-aligned with listExamAnswerJsonBean. Element i describes the question whose answer
	 * bean is element i.
	 */
	List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<ExamOrientedInfoBean>();
	/**
	 * Not created here. It must be assigned and filled to at least the needed size before
	 * initMyAnswerJson runs.
	 */
	public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
}
