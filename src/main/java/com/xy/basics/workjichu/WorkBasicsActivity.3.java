package com.xy.basics.workjichu;
import android.util.Log;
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
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

/**
 * Binds the exercise screen's views and takes callbacks as GestureViewListener,
 * CircleProgressListener and PcmToWavListener. initView registers the activity only as qgv25's
 * gesture listener.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener{

    /**
     * Every view field below is null until initView assigns it, so nothing may read these fields
     * before initView has run. The number in each field name matches the number in the R.id it is
     * bound to.
     */
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;
    private RelativeLayout basics_view_last_110;
    private RelativeLayout basics_view_last_111;
    private RelativeLayout basics_view_last_115;
    private RelativeLayout basics_view_last_116;
    private RelativeLayout basics_view_last_117;
    private RelativeLayout basics_view_last_118;
    private RelativeLayout basics_view_last_119;
    private RelativeLayout basics_view_last_123;
    private RelativeLayout basics_view_last_134;
    private RelativeLayout basics_view_last_51;
    private RelativeLayout basics_view_last_55;
    private RelativeLayout basics_view_last_61;
    private RelativeLayout basics_view_last_62;
    private RelativeLayout basics_view_last_65;
    private RelativeLayout basics_view_last_66;
    private RelativeLayout basics_view_last_69;
    private RelativeLayout basics_view_last_72;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_83;
    private RelativeLayout basics_view_last_84;
    private LinearLayout buttons_ll;
    private TextView clock95;
    private ImageView false104;
    private ImageView false105;
    private ImageView false106;
    private ImageView false107;
    private ImageView false128;
    private ImageView false129;
    private ImageView false54;
    private ImageView false63;
    private ImageView false76;
    private ImageView false80;
    private RelativeLayout gestureBoard;
    private ImageView guli_iv;
    private TextView lable76;
    /**
     * lable82 is a LinearLayout while lable76 is a TextView. Fields with the same prefix do not
     * share a type.
     */
    private LinearLayout lable82;
    private ImageView lingdang_iv;//铃铛
    private ImageView luyin_topimg_noclick;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll100;
    private LinearLayout oll112no1;
    private LinearLayout oll112no2;
    private LinearLayout oll124;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll53;
    private LinearLayout oll6;
    private LinearLayout oll68;
    private LinearLayout oll71no1;
    private LinearLayout oll71no2;
    private LinearLayout oll82;
    private LinearLayout olld100;
    private LinearLayout olld124;
    private LinearLayout olld53;
    private LinearLayout olld82;
    private ImageButton playMySoundsBtn;
    /**
     * qgv25 is declared as GestureView, not as the View or ImageButton used for other number-25
     * views. initView assigns it the activity as its gestureViewListener.
     */
    private GestureView qgv25;
    private ImageView qib104;
    private ImageView qib106;
    private ImageView qib110;
    private ImageView qib112;
    private ImageView qib113;
    private ImageView qib115;
    private ImageView qib118;
    private ImageButton qib25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qib55;
    private ImageView qib57;
    private ImageView qib58;
    private ImageView qib61;
    private ImageView qib64;
    private ImageView qib65;
    private ImageView qib66;
    private ImageView qib67;
    private ImageView qib68;
    private ImageView qib69;
    private ImageView qib70;
    private ImageView qib71;
    private ImageView qib74;
    private ImageView qib75;
    private ImageView qib76;
    private ImageView qib80;
    private ImageView qib81;
    private ImageView qib84;
    private ImageView qiv101;
    private ImageView qiv102;
    private ImageView qiv104;
    private ImageView qiv105;
    private ImageView qiv111;
    private ImageView qiv117;
    private ImageView qiv123;
    private ImageView qiv125;
    private ImageView qiv127;
    private ImageView qiv130;
    private ImageView qiv131;
    private ImageView qiv132;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv3;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;
    private ImageView qiv72;
    private ImageView qiv73;
    private ImageView qiv74;
    private ImageView qiv75;
    private ImageView qiv76;
    private ImageView qiv81;
    private ImageView qiv83;
    private ImageView qiv85;
    private ImageView qiv86;
    private ImageView qiv87;
    private ImageView qiv88;
    private ImageView qiv90;
    private ImageView qiv93;
    private ImageView qiv96;
    private LinearLayout qll100;
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;


    /**
     * Looks up every view field by id. Call it only after the content view holding these ids is
     * set. findViewById searches only the current view hierarchy and returns null for an id it
     * does not find. Most fields are merely stored here, so a null one fails later, on first use.
     * qgv25, seek_work_index and luyin_topimg_noclick are used inside this method, so a missing id
     * for any of them throws here. Each cast must match the element type in the layout, or it
     * throws ClassCastException at runtime.
     */
    public void initView() {
        rootRl = (RelativeLayout) findViewById(R.id.rootRl);
        lingdang_iv = (ImageView) findViewById(R.id.lingdang_iv);
        noLab = (TextView) findViewById(R.id.noLab);
        totalLab = (TextView) findViewById(R.id.totalLab);
        titleLab = (TextView) findViewById(R.id.titleLab);
        subTitleLab = (TextView) findViewById(R.id.subTitleLab);
        videoView = (CommonVideoView) findViewById(R.id.videoView);
        recordBtn = (ImageButton) findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = (ImageButton) findViewById(R.id.recordWithoutSpeechBtn);

        /** 开始 */
        qiv3 = (ImageView) findViewById(R.id.qiv3);
        qtv4 = (TextView) findViewById(R.id.qtv4);
        qll5 = (LinearLayout) findViewById(R.id.qll5);
        oll5 = (LinearLayout) findViewById(R.id.oll5);
        qll6 = (LinearLayout) findViewById(R.id.qll6);
        oll6 = (LinearLayout) findViewById(R.id.oll6);
        question_view_7 = (RelativeLayout) findViewById(R.id.question_view_7);
        qll8 = (RelativeLayout) findViewById(R.id.qll8);
        question_view_9 = (RelativeLayout) findViewById(R.id.question_view_9);
        qiv20 = (ImageView) findViewById(R.id.qiv20);

        qiv21 = (ImageView) findViewById(R.id.qiv21);
        qll21 = (LinearLayout) findViewById(R.id.qll21);
        oll21 = (LinearLayout) findViewById(R.id.oll21);
        qll23 = (LinearLayout) findViewById(R.id.qll23);
        oll23 = (LinearLayout) findViewById(R.id.oll23);

        qll24 = (LinearLayout) findViewById(R.id.qll24);
        question_view_26 = (RelativeLayout) findViewById(R.id.question_view_26);
        question_view_27 = (RelativeLayout) findViewById(R.id.question_view_27);
        qtv28 = (TextView) findViewById(R.id.qtv28);

        qll25 = (RelativeLayout) findViewById(R.id.qll25);
        qgv25 = (GestureView) findViewById(R.id.qgv25);
        buttons_ll = (LinearLayout) findViewById(R.id.buttons_ll);
        // This must come after qgv25 is bound at the line above it. Gesture callbacks reach this
        // activity only once this assignment has run. If the layout has no qgv25 id, qgv25 is null
        // and this line throws NullPointerException.
        qgv25.gestureViewListener = this;


        qpv29 = (PaintView) findViewById(R.id.qpv29);
        qiv29 = (ImageView) findViewById(R.id.qiv29);

        gestureBoard = (RelativeLayout) findViewById(R.id.gestureBoard);
        start_iv = (ImageView) findViewById(R.id.start_iv);
        start_rl = (RelativeLayout) findViewById(R.id.start_rl);

        guli_iv = (ImageView) findViewById(R.id.guli_iv);
        nextBtn = (ImageButton) findViewById(R.id.nextBtn);
        qiv23 = (ImageView) findViewById(R.id.qiv23);
        qib25 = (ImageButton) findViewById(R.id.qib25);
        qib30 = (ImageButton) findViewById(R.id.qib30);


        qtv30 = (TextView) findViewById(R.id.qtv30);
        qll30 = (LinearLayout) findViewById(R.id.qll30);
        oll30 = (LinearLayout) findViewById(R.id.oll30);


        qll31 = (LinearLayout) findViewById(R.id.qll31);

        qiv33 = (ImageView) findViewById(R.id.qiv33);
        qll33 = (RelativeLayout) findViewById(R.id.qll33);
        qib34 = (ImageButton) findViewById(R.id.qib34);
        qiv34 = (ImageView) findViewById(R.id.qiv34);
        qll34 = (RelativeLayout) findViewById(R.id.qll34);
        qrl35 = (LinearLayout) findViewById(R.id.qrl35);

        qiv35 = (ImageView) findViewById(R.id.qiv35);
        qib35 = (ImageButton) findViewById(R.id.qib35);
        qll35 = (RelativeLayout) findViewById(R.id.qll35);


        qib36 = (ImageButton) findViewById(R.id.qib36);

        qll36 = (RelativeLayout) findViewById(R.id.qll36);


        qll37 = (RelativeLayout) findViewById(R.id.qll37);
        qib38 = (ImageButton) findViewById(R.id.qib38);
        qll38 = (RelativeLayout) findViewById(R.id.qll38);


        qib39 = (ImageButton) findViewById(R.id.qib39);
        qll39 = (RelativeLayout) findViewById(R.id.qll39);


        qib40 = (ImageButton) findViewById(R.id.qib40);
        qll40 = (RelativeLayout) findViewById(R.id.qll40);


        question_view_41 = (RelativeLayout) findViewById(R.id.question_view_41);
        qtv32 = (TextView) findViewById(R.id.qtv32);

        qrl42 = (LinearLayout) findViewById(R.id.qrl42);

        qiv42 = (ImageView) findViewById(R.id.qiv42);
        qib42 = (ImageButton) findViewById(R.id.qib42);
        qll42 = (RelativeLayout) findViewById(R.id.qll42);

        qiv43 = (ImageView) findViewById(R.id.qiv43);
        qll43 = (LinearLayout) findViewById(R.id.qll43);


        question_view_44 = (RelativeLayout) findViewById(R.id.question_view_44);
        qiv45 = (ImageView) findViewById(R.id.qiv45);
        qtv45 = (TextView) findViewById(R.id.qtv45);
        qll45 = (LinearLayout) findViewById(R.id.qll45);
        oll45 = (LinearLayout) findViewById(R.id.oll45);
        qiv46 = (ImageView) findViewById(R.id.qiv46);
        question_view_47 = (RelativeLayout) findViewById(R.id.question_view_47);
        qpv47 = (PaintView) findViewById(R.id.qpv47);
        qiv471 = (ImageView) findViewById(R.id.qiv471);
        qiv472 = (ImageView) findViewById(R.id.qiv472);

        qiv48 = (ImageView) findViewById(R.id.qiv48);
        qll48 = (LinearLayout) findViewById(R.id.qll48);
        oll48 = (LinearLayout) findViewById(R.id.oll48);
        qiv49 = (ImageView) findViewById(R.id.qiv49);
        qtv49 = (TextView) findViewById(R.id.qtv49);
        qiv50 = (ImageView) findViewById(R.id.qiv50);
        qtv50 = (TextView) findViewById(R.id.qtv50);


        /***********************************作业控件***************************************/
        // 录音
        final Thread thread = new Thread();
        int badapt = thread.getPriority();



        recordBtnBasicsLianDu = (ImageButton) findViewById(R.id.recordBtnBasicsLianDu);
        playMySoundsBtn = (ImageButton) findViewById(R.id.playMySoundsBtn);

        // This is bound before its touch listener is set below. The listener call dereferences it,
        // so the id must exist in the current layout.
        seek_work_index = (SeekBar) findViewById(R.id.seek_work_index);
        // 拦截触摸事件，进度条不能被拖动
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for every MotionEvent, so one drag writes a log line for each move
                // event, not one per gesture.
                Log.d("ACETEST", "监听");
                // Returning true consumes every touch event, including ACTION_DOWN, so the
                // SeekBar's own touch handling never runs. The thumb can be neither tapped nor
                // dragged, and progress moves only through setProgress calls from code.
                return true;
            }
        });

        luyin_topimg_noclick = (ImageView) findViewById(R.id.luyin_topimg_noclick);
        // 消费点击，不做处理
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
            // Setting a click listener marks the view clickable. Taps on it are consumed here and
            // do not reach the views it covers.
            @Override
            public void onClick(View v) {
            }
        });
        basics_view_last_51 = (RelativeLayout) findViewById(R.id.basics_view_last_51);
        // With a null root and attachToRoot false, the inflated view is detached. It is not in the
        // activity's hierarchy, so findViewById cannot reach it. Its root element's layout_*
        // attributes are dropped, because no parent exists to build layout params from. It shows
        // only after it is added to a container, which supplies the params.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        // This field is the only reference to the detached view. Overwriting it before the view
        // has been added somewhere loses the view.
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // Cast types follow the layout elements, not the name prefix. qtv51 is a FlexboxLayout,
        // qib55 is an ImageView while qib25 is an ImageButton, and qrl35 is a LinearLayout. Check
        // the element in the XML before changing a cast or a field type.
        qtv51 = (FlexboxLayout) findViewById(R.id.qtv51);
        // Each inflate call builds a new tree. qll143 and qll51 are therefore two distinct views,
        // even though both come from dianxuan_pop_item_bg_basics, and qll143sanjiao is distinct
        // from qll51sanjiao. A view can have only one parent, so each container needs its own
        // inflated instance; adding one instance to a second parent throws IllegalStateException.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143 = (FlexboxLayout) findViewById(R.id.qtv143);
        qtvll52srv = (ScrollView) findViewById(R.id.qtvll52srv);
        qtv52lltrlt = (RelativeLayout) findViewById(R.id.qtv52lltrlt);
        qtv53lltrlt = (RelativeLayout) findViewById(R.id.qtv53lltrlt);
        qll53 = (LinearLayout) findViewById(R.id.qll53);
        oll53 = (LinearLayout) findViewById(R.id.oll53);
        olld53 = (LinearLayout) findViewById(R.id.olld53);
        qtv54 = (TextView) findViewById(R.id.qtv54);
        true54 = (ImageView) findViewById(R.id.true54);
        false54 = (ImageView) findViewById(R.id.false54);
        qtvll54 = (TextView) findViewById(R.id.qtvll54);
        sll54 = (ScrollView) findViewById(R.id.sll54);
        basics_view_last_55 = (RelativeLayout) findViewById(R.id.basics_view_last_55);

        qll55 = (LinearLayout) findViewById(R.id.qll55);
        qtv55 = (FlexboxLayout) findViewById(R.id.qtv55);
        // seekNN, qibNN and seektimeNN with the same number are bound as one group. When a group
        // is added or renumbered, change all three ids and fields together.
        seek55 = (SeekBar) findViewById(R.id.seek55);
        qib55 = (ImageView) findViewById(R.id.qib55);
        seektime55 = (TextView) findViewById(R.id.seektime55);

        qtv57 = (TextView) findViewById(R.id.qtv57);
        qll57 = (RelativeLayout) findViewById(R.id.qll57);
        seek57 = (SeekBar) findViewById(R.id.seek57);
        qib57 = (ImageView) findViewById(R.id.qib57);
        seektime57 = (TextView) findViewById(R.id.seektime57);


        qtv58 = (TextView) findViewById(R.id.qtv58);
        seek58 = (SeekBar) findViewById(R.id.seek58);
        qib58 = (ImageView) findViewById(R.id.qib58);
        seektime58 = (TextView) findViewById(R.id.seektime58);
        qtvll59 = (ScrollView) findViewById(R.id.qtvll59);
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = (ImageView) findViewById(R.id.qiv60);
        qll60 = (RelativeLayout) findViewById(R.id.qll60);

        basics_view_last_61 = (RelativeLayout) findViewById(R.id.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61 = (FlexboxLayout) findViewById(R.id.qtv61);
        seek61 = (SeekBar) findViewById(R.id.seek61);
        qib61 = (ImageView) findViewById(R.id.qib61);
        seektime61 = (TextView) findViewById(R.id.seektime61);
        basics_view_last_62 = (RelativeLayout) findViewById(R.id.basics_view_last_62);

        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv62 = (FlexboxLayout) findViewById(R.id.qtv62);
        qiv62 = (ImageView) findViewById(R.id.qiv62);

        qtv63 = (TextView) findViewById(R.id.qtv63);
        qiv63 = (ImageView) findViewById(R.id.qiv63);
        true63 = (ImageView) findViewById(R.id.true63);
        false63 = (ImageView) findViewById(R.id.false63);

        qtv64lltrlt = (RelativeLayout) findViewById(R.id.qtv64lltrlt);
        qiv64 = (ImageView) findViewById(R.id.qiv64);
        seek64 = (SeekBar) findViewById(R.id.seek64);
        qib64 = (ImageView) findViewById(R.id.qib64);
        seektime64 = (TextView) findViewById(R.id.seektime64);

        basics_view_last_65 = (RelativeLayout) findViewById(R.id.basics_view_last_65);
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv65 = (FlexboxLayout) findViewById(R.id.qtv65);
        qiv65 = (ImageView) findViewById(R.id.qiv65);
        seek65 = (SeekBar) findViewById(R.id.seek65);
        qib65 = (ImageView) findViewById(R.id.qib65);
        seektime65 = (TextView) findViewById(R.id.seektime65);


        qtv66 = (FlexboxLayout) findViewById(R.id.qtv66);
        qll66 = (FlexboxLayout) findViewById(R.id.qll66);
        seek66 = (SeekBar) findViewById(R.id.seek66);
        qib66 = (ImageView) findViewById(R.id.qib66);
        seektime66 = (TextView) findViewById(R.id.seektime66);

        basics_view_last_66 = (RelativeLayout) findViewById(R.id.basics_view_last_66);
        qll67 = (RelativeLayout) findViewById(R.id.qll67);
        seek67 = (SeekBar) findViewById(R.id.seek67);
        qib67 = (ImageView) findViewById(R.id.qib67);
        seektime67 = (TextView) findViewById(R.id.seektime67);

        qll68 = (LinearLayout) findViewById(R.id.qll68);
        oll68 = (LinearLayout) findViewById(R.id.oll68);
        seek68 = (SeekBar) findViewById(R.id.seek68);
        qib68 = (ImageView) findViewById(R.id.qib68);
        seektime68 = (TextView) findViewById(R.id.seektime68);

        qll69 = (RelativeLayout) findViewById(R.id.qll69);
        seek69 = (SeekBar) findViewById(R.id.seek69);
        qib69 = (ImageView) findViewById(R.id.qib69);
        seektime69 = (TextView) findViewById(R.id.seektime69);
        basics_view_last_69 = (RelativeLayout) findViewById(R.id.basics_view_last_69);

        qib70 = (ImageView) findViewById(R.id.qib70);
        qll70 = (RelativeLayout) findViewById(R.id.qll70);
        seek70 = (SeekBar) findViewById(R.id.seek70);
        qib70 = (ImageView) findViewById(R.id.qib70);
        seektime70 = (TextView) findViewById(R.id.seektime70);


        qll71no1 = (LinearLayout) findViewById(R.id.qll71no1);
        qll71no2 = (LinearLayout) findViewById(R.id.qll71no2);

        oll71no1 = (LinearLayout) findViewById(R.id.oll71no1);
        oll71no2 = (LinearLayout) findViewById(R.id.oll71no2);

        qllqll71 = (FlexboxLayout) findViewById(R.id.qllqll71);
        seek71 = (SeekBar) findViewById(R.id.seek71);

        qib71 = (ImageView) findViewById(R.id.qib71);
        seektime71 = (TextView) findViewById(R.id.seektime71);
        qtv72 = (FlexboxLayout) findViewById(R.id.qtv72);
        qll72 = (FlexboxLayout) findViewById(R.id.qll72);
        qiv72 = (ImageView) findViewById(R.id.qiv72);
        basics_view_last_72 = (RelativeLayout) findViewById(R.id.basics_view_last_72);
        qll73 = (RelativeLayout) findViewById(R.id.qll73);
        qiv73 = (ImageView) findViewById(R.id.qiv73);

        qiv74 = (ImageView) findViewById(R.id.qiv74);
        seek74 = (SeekBar) findViewById(R.id.seek74);

        qib74 = (ImageView) findViewById(R.id.qib74);
        seektime74 = (TextView) findViewById(R.id.seektime74);

        qiv75 = (ImageView) findViewById(R.id.qiv75);
        seek75 = (SeekBar) findViewById(R.id.seek75);
        qib75 = (ImageView) findViewById(R.id.qib75);
        seektime75 = (TextView) findViewById(R.id.seektime75);

        qiv76 = (ImageView) findViewById(R.id.qiv76);
        lable76 = (TextView) findViewById(R.id.lable76);

        true76 = (ImageView) findViewById(R.id.true76);
        false76 = (ImageView) findViewById(R.id.false76);
        seek76 = (SeekBar) findViewById(R.id.seek76);

        qib76 = (ImageView) findViewById(R.id.qib76);
        seektime76 = (TextView) findViewById(R.id.seektime76);


        basics_view_last_77 = (RelativeLayout) findViewById(R.id.basics_view_last_77);

        qtv80 = (TextView) findViewById(R.id.qtv80);
        true80 = (ImageView) findViewById(R.id.true80);
        false80 = (ImageView) findViewById(R.id.false80);
        seek80 = (SeekBar) findViewById(R.id.seek80);

        qib80 = (ImageView) findViewById(R.id.qib80);
        seektime80 = (TextView) findViewById(R.id.seektime80);
        qtv81 = (TextView) findViewById(R.id.qtv81);

        qiv81 = (ImageView) findViewById(R.id.qiv81);
        seek81 = (SeekBar) findViewById(R.id.seek81);
        qib81 = (ImageView) findViewById(R.id.qib81);
        seektime81 = (TextView) findViewById(R.id.seektime81);
        seek82 = (SeekBar) findViewById(R.id.seek82);
        seektime82 = (TextView) findViewById(R.id.seektime82);
        qll82 = (LinearLayout) findViewById(R.id.qll82);
        oll82 = (LinearLayout) findViewById(R.id.oll82);
        lable82 = (LinearLayout) findViewById(R.id.lable82);
        olld82 = (LinearLayout) findViewById(R.id.olld82);

        qtv83 = (FlexboxLayout) findViewById(R.id.qtv83);
        qll83 = (FlexboxLayout) findViewById(R.id.qll83);
        qiv83 = (ImageView) findViewById(R.id.qiv83);
        basics_view_last_83 = (RelativeLayout) findViewById(R.id.basics_view_last_83);
        qtv84 = (FlexboxLayout) findViewById(R.id.qtv84);
        qll84 = (FlexboxLayout) findViewById(R.id.qll84);
        seek84 = (SeekBar) findViewById(R.id.seek84);
        qib84 = (ImageView) findViewById(R.id.qib84);
        seektime84 = (TextView) findViewById(R.id.seektime84);
        basics_view_last_84 = (RelativeLayout) findViewById(R.id.basics_view_last_84);

        qiv85 = (ImageView) findViewById(R.id.qiv85);
        qiv86 = (ImageView) findViewById(R.id.qiv86);
        qtv86 = (TextView) findViewById(R.id.qtv86);

        qiv87 = (ImageView) findViewById(R.id.qiv87);
        qtv88lltrlt = (RelativeLayout) findViewById(R.id.qtv88lltrlt);
        qiv88 = (ImageView) findViewById(R.id.qiv88);
        qiv90 = (ImageView) findViewById(R.id.qiv90);
        qtv91 = (TextView) findViewById(R.id.qtv91);

        qiv93 = (ImageView) findViewById(R.id.qiv93);
        qtv94 = (TextView) findViewById(R.id.qtv94);
        clock95 = (TextView) findViewById(R.id.clock95);
        qtvll95 = (TextView) findViewById(R.id.qtvll95);
        qiv96 = (ImageView) findViewById(R.id.qiv96);
        qll97 = (RelativeLayout) findViewById(R.id.qll97);

        qtvll99 = (TextView) findViewById(R.id.qtvll99);
        qtv100 = (TextView) findViewById(R.id.qtv100);
        qll100 = (LinearLayout) findViewById(R.id.qll100);
        oll100 = (LinearLayout) findViewById(R.id.oll100);
        olld100 = (LinearLayout) findViewById(R.id.olld100);
        qiv101 = (ImageView) findViewById(R.id.qiv101);


        qiv102 = (ImageView) findViewById(R.id.qiv102);
        qtv102 = (TextView) findViewById(R.id.qtv102);
        qtv103 = (TextView) findViewById(R.id.qtv103);
        // qtvll103srv is cast to LinearLayout, while qtvll52srv is a ScrollView. The element type
        // in the layout decides the cast here too.
        qtvll103srv = (LinearLayout) findViewById(R.id.qtvll103srv);
        qiv104 = (ImageView) findViewById(R.id.qiv104);
        true104 = (ImageView) findViewById(R.id.true104);
        false104 = (ImageView) findViewById(R.id.false104);
        seek104 = (SeekBar) findViewById(R.id.seek104);
        qib104 = (ImageView) findViewById(R.id.qib104);
        seektime104 = (TextView) findViewById(R.id.seektime104);


        qtv105 = (TextView) findViewById(R.id.qtv105);
        qiv105 = (ImageView) findViewById(R.id.qiv105);
        true105 = (ImageView) findViewById(R.id.true105);
        false105 = (ImageView) findViewById(R.id.false105);
        // This group binds seek106, qib106 and seektime106 next to the 105 views. The number in
        // each field name, not its position in this method, decides which group it belongs to.
        seek106 = (SeekBar) findViewById(R.id.seek106);
        qib106 = (ImageView) findViewById(R.id.qib106);
        seektime106 = (TextView) findViewById(R.id.seektime106);

        true106 = (ImageView) findViewById(R.id.true106);
        false106 = (ImageView) findViewById(R.id.false106);

        qtvll107 = (TextView) findViewById(R.id.qtvll107);
        true107 = (ImageView) findViewById(R.id.true107);
        false107 = (ImageView) findViewById(R.id.false107);

        basics_view_last_108 = (RelativeLayout) findViewById(R.id.basics_view_last_108);
        basics_view_last_109 = (RelativeLayout) findViewById(R.id.basics_view_last_109);

        qtv110 = (FlexboxLayout) findViewById(R.id.qtv110);
        qll110 = (FlexboxLayout) findViewById(R.id.qll110);
        basics_view_last_110 = (RelativeLayout) findViewById(R.id.basics_view_last_110);
        seek110 = (SeekBar) findViewById(R.id.seek110);
        qib110 = (ImageView) findViewById(R.id.qib110);
        seektime110 = (TextView) findViewById(R.id.seektime110);

        qtv111 = (FlexboxLayout) findViewById(R.id.qtv111);
        qll111 = (FlexboxLayout) findViewById(R.id.qll111);
        basics_view_last_111 = (RelativeLayout) findViewById(R.id.basics_view_last_111);
        qiv111 = (ImageView) findViewById(R.id.qiv111);


        qll112no1 = (LinearLayout) findViewById(R.id.qll112no1);
        qll112no2 = (LinearLayout) findViewById(R.id.qll112no2);

        oll112no1 = (LinearLayout) findViewById(R.id.oll112no1);
        oll112no2 = (LinearLayout) findViewById(R.id.oll112no2);

        qllqll112 = (FlexboxLayout) findViewById(R.id.qllqll112);

        seek112 = (SeekBar) findViewById(R.id.seek112);
        qib112 = (ImageView) findViewById(R.id.qib112);
        seektime112 = (TextView) findViewById(R.id.seektime112);

        seek113 = (SeekBar) findViewById(R.id.seek113);
        qib113 = (ImageView) findViewById(R.id.qib113);
        seektime113 = (TextView) findViewById(R.id.seektime113);

        qllqll113 = (FlexboxLayout) findViewById(R.id.qllqll113);

        // qllqll114 is bound with no seek, qib or seektime of its own, unlike qllqll112 and
        // qllqll113 above it.
        qllqll114 = (FlexboxLayout) findViewById(R.id.qllqll114);
        basics_view_last_115 = (RelativeLayout) findViewById(R.id.basics_view_last_115);
        // The same detached pair is inflated again for 115, 116 and 117, and earlier for 59, 61,
        // 62 and 65. Every number gets its own instances, for the reason noted at qll143.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115 = (FlexboxLayout) findViewById(R.id.qtv115);
        seek115 = (SeekBar) findViewById(R.id.seek115);
        qib115 = (ImageView) findViewById(R.id.qib115);
        seektime115 = (TextView) findViewById(R.id.seektime115);


        basics_view_last_116 = (RelativeLayout) findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv116 = (FlexboxLayout) findViewById(R.id.qtv116);


        basics_view_last_117 = (RelativeLayout) findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = (FlexboxLayout) findViewById(R.id.qtv117);
        qiv117 = (ImageView) findViewById(R.id.qiv117);

        qll118 = (RelativeLayout) findViewById(R.id.qll118);
        seek118 = (SeekBar) findViewById(R.id.seek118);
        qib118 = (ImageView) findViewById(R.id.qib118);
        seektime118 = (TextView) findViewById(R.id.seektime118);
        basics_view_last_118 = (RelativeLayout) findViewById(R.id.basics_view_last_118);
        qtv119 = (FlexboxLayout) findViewById(R.id.qtv119);
        qll119 = (FlexboxLayout) findViewById(R.id.qll119);
        basics_view_last_119 = (RelativeLayout) findViewById(R.id.basics_view_last_119);

        qll120 = (RelativeLayout) findViewById(R.id.qll120);

        qtv121 = (FlexboxLayout) findViewById(R.id.qtv121);

        qtv123 = (FlexboxLayout) findViewById(R.id.qtv123);
        qll123 = (FlexboxLayout) findViewById(R.id.qll123);
        qiv123 = (ImageView) findViewById(R.id.qiv123);

        basics_view_last_123 = (RelativeLayout) findViewById(R.id.basics_view_last_123);
        qtv124 = (TextView) findViewById(R.id.qtv124);
        qll124 = (LinearLayout) findViewById(R.id.qll124);
        oll124 = (LinearLayout) findViewById(R.id.oll124);
        olld124 = (LinearLayout) findViewById(R.id.olld124);
        qiv125 = (ImageView) findViewById(R.id.qiv125);
        qtv126 = (TextView) findViewById(R.id.qtv126);

        qiv127 = (ImageView) findViewById(R.id.qiv127);
        qtv127 = (TextView) findViewById(R.id.qtv127);

        qtv128 = (TextView) findViewById(R.id.qtv128);
        true128 = (ImageView) findViewById(R.id.true128);
        false128 = (ImageView) findViewById(R.id.false128);

        qtv129 = (TextView) findViewById(R.id.qtv129);
        true129 = (ImageView) findViewById(R.id.true129);
        false129 = (ImageView) findViewById(R.id.false129);
        qtvll129 = (TextView) findViewById(R.id.qtvll129);

        sll129 = (ScrollView) findViewById(R.id.sll129);

        qiv130 = (ImageView) findViewById(R.id.qiv130);
        qll130 = (RelativeLayout) findViewById(R.id.qll130);
        qiv131 = (ImageView) findViewById(R.id.qiv131);
        qtv131 = (TextView) findViewById(R.id.qtv131);
        qiv132 = (ImageView) findViewById(R.id.qiv132);
        qtv132 = (TextView) findViewById(R.id.qtv132);


        qtv133 = (TextView) findViewById(R.id.qtv133);
        qtvll133srv = (LinearLayout) findViewById(R.id.qtvll133srv);
        qtv134 = (FlexboxLayout) findViewById(R.id.qtv134);
        qll134 = (FlexboxLayout) findViewById(R.id.qll134);
        basics_view_last_134 = (RelativeLayout) findViewById(R.id.basics_view_last_134);

        qll135 = (FlexboxLayout) findViewById(R.id.qll135);



    }
}
