package com.xy.basics.score;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.PaintView;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.workjichu.CommonVideoView;
import com.xy.basics.workjichu.GestureView;
import com.xy.basics.workjichu.GestureViewListener;

/**
 * Screen that binds a large fixed set of views by id and receives gestures from qgv25. Each field
 * below matches the layout view id of the same name, and stays null until initView has run.
 */
public class ErrorIndexActivity extends ParentJichuActivity implements GestureViewListener {

	/**
	 * These fields are typed ImageButton, so the views with these ids in the layout must be
	 * ImageButtons. Any other view type makes the cast in initView throw ClassCastException.
	 */
	private ImageButton analysisBtn, challengeBtn, lastBtm, nextBtn, playMySoundsBtn, playTrueSounds,
	qib25,qib30,qib34,qib35,qib36,qib38,qib39,qib40,qib42;
	private RelativeLayout basics_view_last_108,basics_view_last_109,basics_view_last_110,basics_view_last_111,basics_view_last_115,
	basics_view_last_116,basics_view_last_117,basics_view_last_118,basics_view_last_119,basics_view_last_123,basics_view_last_51,
	basics_view_last_55,basics_view_last_61,basics_view_last_62,basics_view_last_65,basics_view_last_66,basics_view_last_69,
	basics_view_last_72,basics_view_last_77,basics_view_last_83,basics_view_last_84,gestureBoard;
	private LinearLayout buttons_ll;
	private TextView clock95, noLab;
	private ImageView false104,false105,false106,false107,false128,false129,false54,false63,false76,false80,true104;
	private ImageView guli_iv, lingdang_iv, luyin_topimg_noclick;
	private LinearLayout oll100,oll112no1,oll112no2,oll124,oll21,oll23,oll30,oll45,oll48,oll5,oll53,oll6,oll68,oll71no1,oll71no2,oll82,
	olld100,olld124,olld53,olld82,qll100,qll112no1,qll112no2;
	private GestureView qgv25;
	/**
	 * These qib fields are typed ImageView rather than ImageButton. ImageButton extends ImageView,
	 * so the casts succeed whichever of the two the layout uses.
	 */
	private ImageView qib104,qib106,qib110,qib112,qib113,qib115,qib118,qib55,qib57,qib58,qib61,qib64,qib65,qib66,qib67,qib68,qib69,
	qib70,qib71,qib74,qib75,qib76,qib80,qib81,qib84;
	private ImageView qiv101,qiv102,qiv104,qiv105,qiv111,qiv117,qiv123,qiv125,qiv127,qiv20,qiv21,qiv23,qiv29,qiv3,qiv33,qiv34,qiv35,
	qiv42,qiv43,qiv45,qiv46,qiv471,qiv472,qiv48,qiv49,qiv50,qiv60,qiv62,qiv63,qiv64,qiv65,qiv72,qiv73,qiv74,qiv75,qiv76,qiv81,qiv83,
	qiv85,qiv86,qiv87,qiv88,qiv90,qiv93,qiv96;
	/**
	 * qll110 and qll111 come from the layout. qll115 is not looked up but inflated on its own in
	 * initView.
	 */
	private FlexboxLayout qll110,qll111,qll115;

	/**
	 * Looks up every view once and wires the few listeners here. findViewById only searches the
	 * current content view, so this has to run after the layout has been set. An id missing from
	 * that layout leaves its field null, and a view of another type makes the cast throw. Calling
	 * it again rebinds the same views but builds new instances of the inflated pop views.
	 */
	public void initView() {
		rootRl = (RelativeLayout) findViewById(R.ViewId.rootRl);
		lingdang_iv = (ImageView) findViewById(R.ViewId.lingdang_iv);
		noLab = (TextView) findViewById(R.ViewId.noLab);
		totalLab = (TextView) findViewById(R.ViewId.totalLab);
		titleLab = (TextView) findViewById(R.ViewId.titleLab);
		subTitleLab = (TextView) findViewById(R.ViewId.subTitleLab);
		videoView = (CommonVideoView) findViewById(R.ViewId.videoView);
		qiv3 = (ImageView) findViewById(R.ViewId.qiv3);
		qtv4 = (TextView) findViewById(R.ViewId.qtv4);
		qll5 = (LinearLayout) findViewById(R.ViewId.qll5);
		oll5 = (LinearLayout) findViewById(R.ViewId.oll5);
		qll6 = (LinearLayout) findViewById(R.ViewId.qll6);
		oll6 = (LinearLayout) findViewById(R.ViewId.oll6);
		question_view_7 = (RelativeLayout) findViewById(R.ViewId.question_view_7);
		qll8 = (RelativeLayout) findViewById(R.ViewId.qll8);
		question_view_9 = (RelativeLayout) findViewById(R.ViewId.question_view_9);
		qiv20 = (ImageView) findViewById(R.ViewId.qiv20);
		qiv21 = (ImageView) findViewById(R.ViewId.qiv21);
		qll21 = (LinearLayout) findViewById(R.ViewId.qll21);
		oll21 = (LinearLayout) findViewById(R.ViewId.oll21);
		qll23 = (LinearLayout) findViewById(R.ViewId.qll23);
		oll23 = (LinearLayout) findViewById(R.ViewId.oll23);
		qll24 = (LinearLayout) findViewById(R.ViewId.qll24);
		question_view_26 = (RelativeLayout) findViewById(R.ViewId.question_view_26);
		question_view_27 = (RelativeLayout) findViewById(R.ViewId.question_view_27);
		qtv28 = (TextView) findViewById(R.ViewId.qtv28);
		qll25 = (RelativeLayout) findViewById(R.ViewId.qll25);
		qgv25 = (GestureView) findViewById(R.ViewId.qgv25);
		buttons_ll = (LinearLayout) findViewById(R.ViewId.buttons_ll);
		// This must follow the lookup of qgv25 above, because setting the listener on a null field
		// throws NullPointerException. From here on qgv25 reports its gestures to this activity
		// through GestureViewListener.
		qgv25.gestureViewListener = this;

		qpv29 = (PaintView) findViewById(R.ViewId.qpv29);
		qiv29 = (ImageView) findViewById(R.ViewId.qiv29);
		gestureBoard = (RelativeLayout) findViewById(R.ViewId.gestureBoard);

		start_iv = (ImageView) findViewById(R.ViewId.start_iv);
		start_rl = (RelativeLayout) findViewById(R.ViewId.start_rl);
		guli_iv = (ImageView) findViewById(R.ViewId.guli_iv);

		lastBtm = (ImageButton) findViewById(R.ViewId.lastBtm);
		nextBtn = (ImageButton) findViewById(R.ViewId.nextBtn);
		qiv23 = (ImageView) findViewById(R.ViewId.qiv23);
		qib25 = (ImageButton) findViewById(R.ViewId.qib25);
		qib30 = (ImageButton) findViewById(R.ViewId.qib30);
		qtv30 = (TextView) findViewById(R.ViewId.qtv30);
		qll30 = (LinearLayout) findViewById(R.ViewId.qll30);
		oll30 = (LinearLayout) findViewById(R.ViewId.oll30);
		qll31 = (LinearLayout) findViewById(R.ViewId.qll31);
		qiv33 = (ImageView) findViewById(R.ViewId.qiv33);
		qll33 = (RelativeLayout) findViewById(R.ViewId.qll33);
		qib34 = (ImageButton) findViewById(R.ViewId.qib34);
		qiv34 = (ImageView) findViewById(R.ViewId.qiv34);
		qll34 = (RelativeLayout) findViewById(R.ViewId.qll34);
		// qrl35 is cast to LinearLayout, and so is qrl42 further down. Those ids must therefore
		// name LinearLayouts in the layout.
		qrl35 = (LinearLayout) findViewById(R.ViewId.qrl35);
		qiv35 = (ImageView) findViewById(R.ViewId.qiv35);
		qib35 = (ImageButton) findViewById(R.ViewId.qib35);
		qll35 = (RelativeLayout) findViewById(R.ViewId.qll35);
		qib36 = (ImageButton) findViewById(R.ViewId.qib36);
		qll36 = (RelativeLayout) findViewById(R.ViewId.qll36);
		qll37 = (RelativeLayout) findViewById(R.ViewId.qll37);
		qib38 = (ImageButton) findViewById(R.ViewId.qib38);
		qll38 = (RelativeLayout) findViewById(R.ViewId.qll38);
		qib39 = (ImageButton) findViewById(R.ViewId.qib39);
		qll39 = (RelativeLayout) findViewById(R.ViewId.qll39);
		qib40 = (ImageButton) findViewById(R.ViewId.qib40);
		qll40 = (RelativeLayout) findViewById(R.ViewId.qll40);
		question_view_41 = (RelativeLayout) findViewById(R.ViewId.question_view_41);
		qtv32 = (TextView) findViewById(R.ViewId.qtv32);
		qrl42 = (LinearLayout) findViewById(R.ViewId.qrl42);
		qiv42 = (ImageView) findViewById(R.ViewId.qiv42);
		qib42 = (ImageButton) findViewById(R.ViewId.qib42);
		qll42 = (RelativeLayout) findViewById(R.ViewId.qll42);
		qiv43 = (ImageView) findViewById(R.ViewId.qiv43);
		qll43 = (LinearLayout) findViewById(R.ViewId.qll43);
		question_view_44 = (RelativeLayout) findViewById(R.ViewId.question_view_44);
		qiv45 = (ImageView) findViewById(R.ViewId.qiv45);
		qtv45 = (TextView) findViewById(R.ViewId.qtv45);
		qll45 = (LinearLayout) findViewById(R.ViewId.qll45);
		oll45 = (LinearLayout) findViewById(R.ViewId.oll45);

		qiv46 = (ImageView) findViewById(R.ViewId.qiv46);

		question_view_47 = (RelativeLayout) findViewById(R.ViewId.question_view_47);
		qpv47 = (PaintView) findViewById(R.ViewId.qpv47);
		qiv471 = (ImageView) findViewById(R.ViewId.qiv471);
		qiv472 = (ImageView) findViewById(R.ViewId.qiv472);
		qiv48 = (ImageView) findViewById(R.ViewId.qiv48);
		qll48 = (LinearLayout) findViewById(R.ViewId.qll48);
		oll48 = (LinearLayout) findViewById(R.ViewId.oll48);

		qiv49 = (ImageView) findViewById(R.ViewId.qiv49);
		qtv49 = (TextView) findViewById(R.ViewId.qtv49);

		qiv50 = (ImageView) findViewById(R.ViewId.qiv50);
		qtv50 = (TextView) findViewById(R.ViewId.qtv50);

		Thread thread = new Thread();
		int a = thread.getPriority();

		challengeBtn = (ImageButton) findViewById(R.ViewId.challengeBtn);
		analysisBtn = (ImageButton) findViewById(R.ViewId.analysisBtn);
		
		playMySoundsBtn = (ImageButton) findViewById(R.ViewId.playMySoundsBtn);
		playTrueSounds = (ImageButton) findViewById(R.ViewId.playTrueSounds);
		seek_work_index = (SeekBar) findViewById(R.ViewId.seek_work_index);
		// seek_work_index has to be bound on the line above before the listener is set. Returning
		// true keeps every touch from the SeekBar's own handling, so its thumb never moves from
		// touch and its progress changes only through code that sets it.
		seek_work_index.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// consume every touch so the user cannot drag the progress bar
				return true;
			}
		});
		
		basics_view_last_51 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_51);
		luyin_topimg_noclick = (ImageView) findViewById(R.ViewId.luyin_topimg_noclick);
		// setOnClickListener also marks the view clickable, and a clickable view consumes the tap.
		// That, not the empty body, is what keeps clicks from the views beneath.
		luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// swallow clicks so they do not reach the views below
			}
		});
		// The pop views are inflated on their own, with a null parent and attachToRoot false. They
		// therefore sit outside the screen's view tree until some code adds them. Without a
		// parent, the layout_ attributes on the XML root are not applied to them. activity must
		// already be set when this line runs.
		qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		// Every inflate call builds a new instance. Each numbered sanjiao/FlexboxLayout pair is
		// therefore its own object, even though all of them come from the same two layouts.
		qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		// qtv51 is cast to FlexboxLayout, unlike the TextView qtv fields, so the layout must
		// declare it as one. qtv55, qtv61, qtv62, qtv65 and several later qtv fields follow the
		// same rule.
		qtv51 = (FlexboxLayout) findViewById(R.ViewId.qtv51);
		qtvll52srv = (ScrollView) findViewById(R.ViewId.qtvll52srv);
		qtv52lltrlt = (RelativeLayout) findViewById(R.ViewId.qtv52lltrlt);
		qtv53lltrlt = (RelativeLayout) findViewById(R.ViewId.qtv53lltrlt);
		
		qll53 = (LinearLayout) findViewById(R.ViewId.qll53);
		oll53 = (LinearLayout) findViewById(R.ViewId.oll53);
		olld53 = (LinearLayout) findViewById(R.ViewId.olld53);

		qtv54 = (TextView) findViewById(R.ViewId.qtv54);
		true54  = (ImageView) findViewById(R.ViewId.true54);
		false54  = (ImageView) findViewById(R.ViewId.false54);

		qtvll54 = (TextView) findViewById(R.ViewId.qtvll54);
		sll54 = (ScrollView) findViewById(R.ViewId.sll54);

		basics_view_last_55 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_55);
		qll55 = (LinearLayout) findViewById(R.ViewId.qll55);
		qtv55 = (FlexboxLayout) findViewById(R.ViewId.qtv55);
		// Each numbered seek, qib and seektime trio is found separately by id. None of these
		// SeekBars gets the touch block that seek_work_index has here, so they still respond to
		// drags.
		seek55 = (SeekBar) findViewById(R.ViewId.seek55);
		qib55 = (ImageView) findViewById(R.ViewId.qib55);
		seektime55 = (TextView) findViewById(R.ViewId.seektime55);

		qtv57 = (TextView) findViewById(R.ViewId.qtv57);
		qll57 = (RelativeLayout) findViewById(R.ViewId.qll57);
		seek57 = (SeekBar) findViewById(R.ViewId.seek57);
		qib57 = (ImageView) findViewById(R.ViewId.qib57);
		seektime57 = (TextView) findViewById(R.ViewId.seektime57);

		qtv58 = (TextView) findViewById(R.ViewId.qtv58);
		seek58 = (SeekBar) findViewById(R.ViewId.seek58);
		qib58 = (ImageView) findViewById(R.ViewId.qib58);
		seektime58 = (TextView) findViewById(R.ViewId.seektime58);

		qtvll59 = (ScrollView) findViewById(R.ViewId.qtvll59);
		// This is a second pair inflated from the same two pop layouts. qll59sanjiao and qll59 are
		// different objects from qll51sanjiao and qll51.
		qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qiv60 = (ImageView) findViewById(R.ViewId.qiv60);
		qll60 = (RelativeLayout) findViewById(R.ViewId.qll60);

		basics_view_last_61 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_61);
		qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv61 = (FlexboxLayout) findViewById(R.ViewId.qtv61);
		seek61 = (SeekBar) findViewById(R.ViewId.seek61);
		qib61 = (ImageView) findViewById(R.ViewId.qib61);
		seektime61 = (TextView) findViewById(R.ViewId.seektime61);

		basics_view_last_62 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_62);
		qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv62 = (FlexboxLayout) findViewById(R.ViewId.qtv62);
		qiv62 = (ImageView) findViewById(R.ViewId.qiv62);

		qtv63 = (TextView) findViewById(R.ViewId.qtv63);
		qiv63 = (ImageView) findViewById(R.ViewId.qiv63);
		true63  = (ImageView) findViewById(R.ViewId.true63);
		false63  = (ImageView) findViewById(R.ViewId.false63);

		qtv64lltrlt = (RelativeLayout) findViewById(R.ViewId.qtv64lltrlt);
		qiv64 = (ImageView) findViewById(R.ViewId.qiv64);
		seek64 = (SeekBar) findViewById(R.ViewId.seek64);
		qib64 = (ImageView) findViewById(R.ViewId.qib64);
		seektime64 = (TextView) findViewById(R.ViewId.seektime64);

		basics_view_last_65 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_65);
		qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv65 = (FlexboxLayout) findViewById(R.ViewId.qtv65);
		qiv65 = (ImageView) findViewById(R.ViewId.qiv65);
		seek65 = (SeekBar) findViewById(R.ViewId.seek65);
		qib65 = (ImageView) findViewById(R.ViewId.qib65);
		seektime65 = (TextView) findViewById(R.ViewId.seektime65);

		qtv66 = (FlexboxLayout) findViewById(R.ViewId.qtv66);
		// qll66 is found in the layout as a FlexboxLayout, while qll51, qll59, qll61, qll62 and
		// qll65 are inflated. A given qll field is either one or the other, never both.
		qll66 = (FlexboxLayout) findViewById(R.ViewId.qll66);
		seek66 = (SeekBar) findViewById(R.ViewId.seek66);
		qib66 = (ImageView) findViewById(R.ViewId.qib66);
		seektime66 = (TextView) findViewById(R.ViewId.seektime66);

		basics_view_last_66 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_66);
		qll67 = (RelativeLayout) findViewById(R.ViewId.qll67);
		seek67 = (SeekBar) findViewById(R.ViewId.seek67);
		qib67 = (ImageView) findViewById(R.ViewId.qib67);
		seektime67 = (TextView) findViewById(R.ViewId.seektime67);

		qll68 = (LinearLayout) findViewById(R.ViewId.qll68);
		oll68 = (LinearLayout) findViewById(R.ViewId.oll68);
		seek68 = (SeekBar) findViewById(R.ViewId.seek68);
		qib68 = (ImageView) findViewById(R.ViewId.qib68);
		seektime68 = (TextView) findViewById(R.ViewId.seektime68);

		qll69 = (RelativeLayout) findViewById(R.ViewId.qll69);
		seek69 = (SeekBar) findViewById(R.ViewId.seek69);
		qib69 = (ImageView) findViewById(R.ViewId.qib69);
		seektime69 = (TextView) findViewById(R.ViewId.seektime69);

		basics_view_last_69 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_69);
		qib70 = (ImageView) findViewById(R.ViewId.qib70);
		qll70 = (RelativeLayout) findViewById(R.ViewId.qll70);
		seek70 = (SeekBar) findViewById(R.ViewId.seek70);
		qib70 = (ImageView) findViewById(R.ViewId.qib70);
		seektime70 = (TextView) findViewById(R.ViewId.seektime70);

		qll71no1 = (LinearLayout) findViewById(R.ViewId.qll71no1);
		qll71no2 = (LinearLayout) findViewById(R.ViewId.qll71no2);
		oll71no1 = (LinearLayout) findViewById(R.ViewId.oll71no1);
		oll71no2 = (LinearLayout) findViewById(R.ViewId.oll71no2);
		// qllqll71 is a FlexboxLayout looked up alongside the two qll71no and oll71no
		// LinearLayouts, so the layout has to hold all five ids.
		qllqll71 = (FlexboxLayout) findViewById(R.ViewId.qllqll71);
		seek71 = (SeekBar) findViewById(R.ViewId.seek71);
		qib71 = (ImageView) findViewById(R.ViewId.qib71);
		seektime71 = (TextView) findViewById(R.ViewId.seektime71);

		qtv72 = (FlexboxLayout) findViewById(R.ViewId.qtv72);
		qll72 = (FlexboxLayout) findViewById(R.ViewId.qll72);
		qiv72 = (ImageView) findViewById(R.ViewId.qiv72);
		basics_view_last_72 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_72);

		qll73 = (RelativeLayout) findViewById(R.ViewId.qll73);
		qiv73 = (ImageView) findViewById(R.ViewId.qiv73);

		qiv74 = (ImageView) findViewById(R.ViewId.qiv74);
		seek74 = (SeekBar) findViewById(R.ViewId.seek74);
		qib74 = (ImageView) findViewById(R.ViewId.qib74);
		seektime74 = (TextView) findViewById(R.ViewId.seektime74);

		qiv75 = (ImageView) findViewById(R.ViewId.qiv75);
		seek75 = (SeekBar) findViewById(R.ViewId.seek75);
		qib75 = (ImageView) findViewById(R.ViewId.qib75);
		seektime75 = (TextView) findViewById(R.ViewId.seektime75);

		qiv76 = (ImageView) findViewById(R.ViewId.qiv76);
		true76  = (ImageView) findViewById(R.ViewId.true76);
		false76  = (ImageView) findViewById(R.ViewId.false76);
		seek76 = (SeekBar) findViewById(R.ViewId.seek76);
		qib76 = (ImageView) findViewById(R.ViewId.qib76);
		seektime76 = (TextView) findViewById(R.ViewId.seektime76);

		basics_view_last_77 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_77);

		qtv80 = (TextView) findViewById(R.ViewId.qtv80);
		true80  = (ImageView) findViewById(R.ViewId.true80);
		false80  = (ImageView) findViewById(R.ViewId.false80);
		seek80 = (SeekBar) findViewById(R.ViewId.seek80);
		qib80 = (ImageView) findViewById(R.ViewId.qib80);
		seektime80 = (TextView) findViewById(R.ViewId.seektime80);

		qtv81 = (TextView) findViewById(R.ViewId.qtv81);
		qiv81 = (ImageView) findViewById(R.ViewId.qiv81);
		seek81 = (SeekBar) findViewById(R.ViewId.seek81);
		qib81 = (ImageView) findViewById(R.ViewId.qib81);
		seektime81 = (TextView) findViewById(R.ViewId.seektime81);

		seek82 = (SeekBar) findViewById(R.ViewId.seek82);
		seektime82 = (TextView) findViewById(R.ViewId.seektime82);
		qll82 = (LinearLayout) findViewById(R.ViewId.qll82);
		oll82 = (LinearLayout) findViewById(R.ViewId.oll82);
		olld82 = (LinearLayout) findViewById(R.ViewId.olld82);

		qtv83 = (FlexboxLayout) findViewById(R.ViewId.qtv83);
		qll83 = (FlexboxLayout) findViewById(R.ViewId.qll83);
		qiv83 = (ImageView) findViewById(R.ViewId.qiv83);
		basics_view_last_83 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_83);

		qtv84 = (FlexboxLayout) findViewById(R.ViewId.qtv84);
		qll84 = (FlexboxLayout) findViewById(R.ViewId.qll84);
		seek84 = (SeekBar) findViewById(R.ViewId.seek84);
		qib84 = (ImageView) findViewById(R.ViewId.qib84);
		seektime84 = (TextView) findViewById(R.ViewId.seektime84);
		basics_view_last_84 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_84);

		qiv85 = (ImageView) findViewById(R.ViewId.qiv85);

		qiv86 = (ImageView) findViewById(R.ViewId.qiv86);
		qtv86 = (TextView) findViewById(R.ViewId.qtv86);

		qiv87 = (ImageView) findViewById(R.ViewId.qiv87);

		qtv88lltrlt = (RelativeLayout) findViewById(R.ViewId.qtv88lltrlt);
		qiv88 = (ImageView) findViewById(R.ViewId.qiv88);

		qiv90 = (ImageView) findViewById(R.ViewId.qiv90);

		qtv91 = (TextView) findViewById(R.ViewId.qtv91);

		qiv93 = (ImageView) findViewById(R.ViewId.qiv93);
		qtv94 = (TextView) findViewById(R.ViewId.qtv94);
		clock95 = (TextView) findViewById(R.ViewId.clock95);
		qtvll95 = (TextView) findViewById(R.ViewId.qtvll95);

		qiv96 = (ImageView) findViewById(R.ViewId.qiv96);

		qll97 = (RelativeLayout) findViewById(R.ViewId.qll97);
		qtvll99 = (TextView) findViewById(R.ViewId.qtvll99);

		qtv100 = (TextView) findViewById(R.ViewId.qtv100);
		qll100 = (LinearLayout) findViewById(R.ViewId.qll100);
		oll100 = (LinearLayout) findViewById(R.ViewId.oll100);
		olld100 = (LinearLayout) findViewById(R.ViewId.olld100);

		qiv101  = (ImageView) findViewById(R.ViewId.qiv101);

		qiv102  = (ImageView) findViewById(R.ViewId.qiv102);

		qtv102  = (TextView) findViewById(R.ViewId.qtv102);
		qtv103  = (TextView) findViewById(R.ViewId.qtv103);
		qtvll103srv  = (LinearLayout) findViewById(R.ViewId.qtvll103srv);

		qiv104  = (ImageView) findViewById(R.ViewId.qiv104);
		true104  = (ImageView) findViewById(R.ViewId.true104);
		false104  = (ImageView) findViewById(R.ViewId.false104);
		seek104 = (SeekBar) findViewById(R.ViewId.seek104);
		qib104 = (ImageView) findViewById(R.ViewId.qib104);
		seektime104 = (TextView) findViewById(R.ViewId.seektime104);

		qtv105  = (TextView) findViewById(R.ViewId.qtv105);
		qiv105  = (ImageView) findViewById(R.ViewId.qiv105);
		true105  = (ImageView) findViewById(R.ViewId.true105);
		false105  = (ImageView) findViewById(R.ViewId.false105);
		// seek106, qib106 and seektime106 are bound in the qtv105 block. Their true106 and
		// false106 images follow separately below.
		seek106 = (SeekBar) findViewById(R.ViewId.seek106);
		qib106 = (ImageView) findViewById(R.ViewId.qib106);
		seektime106 = (TextView) findViewById(R.ViewId.seektime106);

		true106  = (ImageView) findViewById(R.ViewId.true106);
		false106  = (ImageView) findViewById(R.ViewId.false106);

		qtvll107  = (TextView) findViewById(R.ViewId.qtvll107);

		true107  = (ImageView) findViewById(R.ViewId.true107);
		false107  = (ImageView) findViewById(R.ViewId.false107);

		basics_view_last_108 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_108);
		basics_view_last_109 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_109);
		qtv110  = (FlexboxLayout) findViewById(R.ViewId.qtv110);
		qll110 = (FlexboxLayout) findViewById(R.ViewId.qll110);
		basics_view_last_110 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_110);
		seek110 = (SeekBar) findViewById(R.ViewId.seek110);
		qib110 = (ImageView) findViewById(R.ViewId.qib110);
		seektime110 = (TextView) findViewById(R.ViewId.seektime110);
		qtv111  = (FlexboxLayout) findViewById(R.ViewId.qtv111);
		qll111 = (FlexboxLayout) findViewById(R.ViewId.qll111);
		basics_view_last_111 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_111);

		qiv111 = (ImageView) findViewById(R.ViewId.qiv111);

		qll112no1 = (LinearLayout) findViewById(R.ViewId.qll112no1);
		qll112no2 = (LinearLayout) findViewById(R.ViewId.qll112no2);
		oll112no1 = (LinearLayout) findViewById(R.ViewId.oll112no1);
		oll112no2 = (LinearLayout) findViewById(R.ViewId.oll112no2);
		// qllqll112 is looked up the same way as qllqll71, next to the two qll112no and oll112no
		// LinearLayouts.
		qllqll112 = (FlexboxLayout) findViewById(R.ViewId.qllqll112);
		seek112 = (SeekBar) findViewById(R.ViewId.seek112);
		qib112 = (ImageView) findViewById(R.ViewId.qib112);
		seektime112 = (TextView) findViewById(R.ViewId.seektime112);

		seek113 = (SeekBar) findViewById(R.ViewId.seek113);
		qib113 = (ImageView) findViewById(R.ViewId.qib113);
		seektime113 = (TextView) findViewById(R.ViewId.seektime113);
		qllqll113 = (FlexboxLayout) findViewById(R.ViewId.qllqll113);
		qllqll114 = (FlexboxLayout) findViewById(R.ViewId.qllqll114);

		basics_view_last_115 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_115);
		// qll115 and qll115sanjiao are inflated rather than found. The qll115 field declared above
		// therefore never refers to a view from the screen layout.
		qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv115 = (FlexboxLayout) findViewById(R.ViewId.qtv115);
		seek115 = (SeekBar) findViewById(R.ViewId.seek115);
		qib115 = (ImageView) findViewById(R.ViewId.qib115);
		seektime115 = (TextView) findViewById(R.ViewId.seektime115);

		basics_view_last_116 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_116);
		// Two more independent pairs from the same pop layouts, one each for 116 and 117. Neither
		// pair is attached anywhere in this method.
		qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv116 = (FlexboxLayout) findViewById(R.ViewId.qtv116);
		basics_view_last_117 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_117);
		qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
		qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
		qtv117 = (FlexboxLayout) findViewById(R.ViewId.qtv117);

		qiv117 = (ImageView) findViewById(R.ViewId.qiv117);

		qll118 = (RelativeLayout) findViewById(R.ViewId.qll118);
		seek118 = (SeekBar) findViewById(R.ViewId.seek118);
		qib118 = (ImageView) findViewById(R.ViewId.qib118);
		seektime118 = (TextView) findViewById(R.ViewId.seektime118);

		basics_view_last_118 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_118);
		qtv119  = (FlexboxLayout) findViewById(R.ViewId.qtv119);
		qll119 = (FlexboxLayout) findViewById(R.ViewId.qll119);
		basics_view_last_119 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_119);

		qll120 = (RelativeLayout) findViewById(R.ViewId.qll120);
		qtv121  = (FlexboxLayout) findViewById(R.ViewId.qtv121);
		qtv123  = (FlexboxLayout) findViewById(R.ViewId.qtv123);
		qll123 = (FlexboxLayout) findViewById(R.ViewId.qll123);
		qiv123 = (ImageView) findViewById(R.ViewId.qiv123);
		basics_view_last_123 = (RelativeLayout) findViewById(R.ViewId.basics_view_last_123);

		qtv124  = (TextView) findViewById(R.ViewId.qtv124);
		qll124 = (LinearLayout) findViewById(R.ViewId.qll124);
		oll124 = (LinearLayout) findViewById(R.ViewId.oll124);
		olld124 = (LinearLayout) findViewById(R.ViewId.olld124);

		qiv125 = (ImageView) findViewById(R.ViewId.qiv125);

		qtv126  = (TextView) findViewById(R.ViewId.qtv126);

		qiv127 = (ImageView) findViewById(R.ViewId.qiv127);
		qtv127  = (TextView) findViewById(R.ViewId.qtv127);
		qtv128  = (TextView) findViewById(R.ViewId.qtv128);
		true128  = (ImageView) findViewById(R.ViewId.true128);
		false128  = (ImageView) findViewById(R.ViewId.false128);
		qtv129  = (TextView) findViewById(R.ViewId.qtv129);
		true129  = (ImageView) findViewById(R.ViewId.true129);
		false129  = (ImageView) findViewById(R.ViewId.false129);
		qtvll129 = (TextView) findViewById(R.ViewId.qtvll129);
		// sll129 is the last lookup. Nothing in initView reads the fields back, so the order of
		// the lookups only matters where a listener is set on a field.
		sll129 = (ScrollView) findViewById(R.ViewId.sll129);
	}

}
