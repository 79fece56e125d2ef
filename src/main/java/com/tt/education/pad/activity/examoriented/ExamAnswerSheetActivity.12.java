package com.tt.education.pad.activity.examoriented;
import android.view.View;
import com.tt.education.pad.activity.BaseActivity;
import java.util.List;

@SuppressWarnings("all")
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

	public List<ExamAnswerJsonBean> listExamAnswerJsonBean;//json的数据
	
	/**
	 * 将答案的内容赋值到目录
	 */
	public void setAnswerForJson(){
		// Does nothing when the list is null or empty. Otherwise it writes each item's answers
		// into that item's own detail beans in place through setAnswerText, so anything holding
		// those beans sees the new text.
		if(listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0){
			List<ExamMyAnswerBean> list = null;
			List<ExamAnswerDetailBean> listAnswerDetail = null;
			for(int i = 0; i < listExamAnswerJsonBean.size(); i++){
				listAnswerDetail = listExamAnswerJsonBean.get(i).getAnswerDetail();
				list = listExamAnswerJsonBean.get(i).getMyAnswerList();
				String answerType = listExamAnswerJsonBean.get(i).getAnswerType();
				// Types are compared as strings. Types 1 to 9 and 13 copy answers one to one. Type
				// 10 adds extra input text, and type 11 reads a nested list. Any other type,
				// including 12, leaves its details unchanged.
				if("1".equals(answerType)){//单选
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						// Answer l goes to detail l, so the detail list must be at least as long
						// as the answer list, or get(l) throws IndexOutOfBoundsException.
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("2".equals(answerType)){//多选
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("3".equals(answerType)){//判断
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("4".equals(answerType)){//单排填空
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("5".equals(answerType)){//多排填空
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("6".equals(answerType)){//排序
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("7".equals(answerType)){//匹配
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("8".equals(answerType)){//完形填空
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("9".equals(answerType)){//单排大填空(含图片)
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("10".equals(answerType)){//单排模拟填空
					
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						String multAnswer10 = bean.getInputText10();
						// Answer and extra text are joined by one space, so "B" with "12" gives "B
						// 12".
						listAnswerDetail.get(l).setAnswerText(multAnswer + " " + multAnswer10);
					}
				}else if("13".equals(answerType)){
					String multAnswer = "";
					for(int l = 0; l < list.size(); l++){
						ExamMyAnswerBean bean = list.get(l);
						multAnswer = bean.getMyAnswer();
						listAnswerDetail.get(l).setAnswerText(multAnswer);
					}
				}else if("11".equals(answerType)){//听说
					
					// Each inner list l fills detail l, so both lists rely on the same order.
					List<List<ExamMyAnswerBean>> listAnswer = listExamAnswerJsonBean.get(i).getListMyAnswerList();
					for(int l = 0; l < listAnswer.size(); l++){
						List<ExamMyAnswerBean> listRead = listAnswer.get(l);
						
						// An empty inner list is skipped and its detail keeps its earlier text.
						if(listRead.size() != 0){
							// Only the first bean of the inner list decides the subtype. Subtypes
							// not listed below leave the detail unchanged.
							String answerType11 = listRead.get(0).getAnswerType11();
							if("1".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									// Empty answers are dropped, but the comma depends on
									// position, not on what follows. So "A", "B", "" gives "A,B,"
									// while "A", "", "C" gives "A,C".
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
										
									}
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("2".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							
							}else if("3".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
								
							}else if("4".equals(answerType11)){
								// Subtypes 4, 5, 8 and 9 store the first bean's answer exactly as
								// it is, with no joining.
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("5".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("6".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									List<String> listTxt = beanRead.getListInputText06();
									
									String answerID = "";
									// A null or empty text list adds nothing. Non-empty texts are
									// joined with commas first, then the groups are joined with
									// commas, so ["x","y"] and ["z"] give "x,y,z".
									if(listTxt != null && listTxt.size() > 0){
										for(int t = 0; t < listTxt.size(); t++){
											if(!"".equals(listTxt.get(t))){
												if(t == listTxt.size() - 1){
													answerID = answerID + listTxt.get(t);
												}else{
													answerID = answerID + listTxt.get(t) + ",";
												}
											}
																					
										}
									}											
									// A group with no text at all adds nothing, not even a comma.
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("8".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("9".equals(answerType11)){
								String muteanswer = "";
								muteanswer = listRead.get(0).getMyAnswer();
							
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("10".equals(answerType11)){
								String muteanswer = "";
								// An empty answer drops itself and its space, so "" with "t" gives
								// "t" and "A" with "t" gives "A t". Entries are separated by
								// commas.
								for(int m = 0; m < listRead.size(); m++){
									String answerteam = listRead.get(0).getMyAnswer();
									String userextra = listRead.get(0).getInputText10();
									if(m == listRead.size() -1){
										muteanswer = muteanswer + (("".equals(answerteam)) ? "" : (answerteam + " ")) + userextra;
									}else{
										muteanswer = muteanswer + (("".equals(answerteam)) ? "" : (answerteam + " ")) + userextra + ",";								
									}
								}
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}else if("13".equals(answerType11)){
								List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listReadMyAnswer = listRead.get(0).getListExamMyAnswerItemReadBean();
								String muteanswer = "";
								for(int m = 0; m < listReadMyAnswer.size(); m++){
									ExamMyAnswerBean.ExamMyAnswerItemReadBean beanRead = listReadMyAnswer.get(m);
									String answerID = beanRead.getMyAnswer();
									if(!"".equals(answerID)){
										if(m == listReadMyAnswer.size() - 1){
											muteanswer = muteanswer + answerID;
										}else{
											muteanswer = muteanswer + answerID + ",";
										}
									}
									
								}
								
								listAnswerDetail.get(l).setAnswerText(muteanswer);
							}
						}
						
					}
				}
			}
		}
	}

}
