package com.xy.basics.workjichu;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

/**
 * Screen that binds a large fixed set of question widgets and registers itself as the
 * GestureViewListener of qgv25. It also implements CircleProgressListener and PcmToWavListener, so
 * the callbacks of all three interfaces land on this one activity instance.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity
        implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    //页面控件和变量定义声明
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
    private LinearLayout lable82;
    private ImageView lingdang_iv;
    private ImageView luyin_topimg_noclick;
    // 下一题按钮
    private ImageButton nextBtn;
    //序号控件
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
    //播放自己录音按钮
    private ImageButton playMySoundsBtn;
    private GestureView qgv25;
    private ImageView qib104;
    private ImageView qib106;
    private ImageView qib110;
    private ImageView qib112;
    private ImageView qib113;
    private ImageView qib115;
    private ImageView qib118;
    /**
     * The declared widget type must match the tag in the layout. findViewById casts to the field's
     * type, so declaring an ImageButton where the layout holds a plain ImageView (as for qib55 and
     * later) throws ClassCastException in initView. The same applies to every other field.
     */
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
    /**
     * qll110 and qll111 are looked up in the layout, unlike most other FlexboxLayout containers
     * here, which are inflated on their own in initView. Changing either view's type in the layout
     * needs the matching change here.
     */
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;

    /**
     * Binds every widget field by id and wires the few listeners this screen sets directly. Call
     * it only after the content view is set. Before that every lookup returns null, and the first
     * dereference below (qgv25 at the listener assignment) throws NullPointerException. Calling it
     * again looks all views up anew and replaces the inflated popup views with fresh instances.
     */
    public void initView() {
        rootRl = findViewById(R.ViewId.rootRl);
        lingdang_iv = findViewById(R.ViewId.lingdang_iv);

        noLab = findViewById(R.ViewId.noLab);
        totalLab = findViewById(R.ViewId.totalLab);
        titleLab = findViewById(R.ViewId.titleLab);
        subTitleLab = findViewById(R.ViewId.subTitleLab);
        videoView = findViewById(R.ViewId.videoView);
        recordBtn = findViewById(R.ViewId.recordBtn);
        // 录音按钮覆盖图片
        recordWithoutSpeechBtn = findViewById(R.ViewId.recordWithoutSpeechBtn);
        qiv3 = findViewById(R.ViewId.qiv3);
        qtv4 = findViewById(R.ViewId.qtv4);
        qll5 = findViewById(R.ViewId.qll5);
        oll5 = findViewById(R.ViewId.oll5);
        qll6 = findViewById(R.ViewId.qll6);
        oll6 = findViewById(R.ViewId.oll6);

        question_view_7 = findViewById(R.ViewId.question_view_7);
        qll8 = findViewById(R.ViewId.qll8);
        question_view_9 = findViewById(R.ViewId.question_view_9);
        qiv20 = findViewById(R.ViewId.qiv20);
        qiv21 = findViewById(R.ViewId.qiv21);
        qll21 = findViewById(R.ViewId.qll21);
        oll21 = findViewById(R.ViewId.oll21);

        qll23 = findViewById(R.ViewId.qll23);
        oll23 = findViewById(R.ViewId.oll23);

        qll24 = findViewById(R.ViewId.qll24);
        question_view_26 = findViewById(R.ViewId.question_view_26);

        question_view_27 = findViewById(R.ViewId.question_view_27);
        qtv28 = findViewById(R.ViewId.qtv28);
        qll25 = findViewById(R.ViewId.qll25);
        // qgv25 has to be bound before the next few lines, because its listener field is written
        // right after. If the layout lacks this id, initView fails there with
        // NullPointerException. For most other fields a missing id only leaves the field null
        // until some later use.
        qgv25 = findViewById(R.ViewId.qgv25);
        buttons_ll = findViewById(R.ViewId.buttons_ll);
        // A plain field assignment holds one listener, so this replaces whatever listener qgv25
        // had before. Gesture callbacks from that view go to this activity from here on.
        qgv25.gestureViewListener = this;

        qpv29 = findViewById(R.ViewId.qpv29);
        qiv29 = findViewById(R.ViewId.qiv29);

        gestureBoard = findViewById(R.ViewId.gestureBoard);
        start_iv = findViewById(R.ViewId.start_iv);
        start_rl = findViewById(R.ViewId.start_rl);
        guli_iv = findViewById(R.ViewId.guli_iv);
        nextBtn = findViewById(R.ViewId.nextBtn);


        qiv23 = findViewById(R.ViewId.qiv23);

        qib25 = findViewById(R.ViewId.qib25);
        qib30 = findViewById(R.ViewId.qib30);

        qtv30 = findViewById(R.ViewId.qtv30);
        qll30 = findViewById(R.ViewId.qll30);
        oll30 = findViewById(R.ViewId.oll30);

        qll31 = findViewById(R.ViewId.qll31);

        qiv33 = findViewById(R.ViewId.qiv33);
        qll33 = findViewById(R.ViewId.qll33);

        qib34 = findViewById(R.ViewId.qib34);

        qiv34 = findViewById(R.ViewId.qiv34);
        qll34 = findViewById(R.ViewId.qll34);

        qrl35 = findViewById(R.ViewId.qrl35);
        qiv35 = findViewById(R.ViewId.qiv35);
        qib35 = findViewById(R.ViewId.qib35);

        qll35 = findViewById(R.ViewId.qll35);
        qib36 = findViewById(R.ViewId.qib36);

        qll36 = findViewById(R.ViewId.qll36);
        qll37 = findViewById(R.ViewId.qll37);

        qib38 = findViewById(R.ViewId.qib38);
        qll38 = findViewById(R.ViewId.qll38);
        qib39 = findViewById(R.ViewId.qib39);
        qll39 = findViewById(R.ViewId.qll39);
        qib40 = findViewById(R.ViewId.qib40);
        qll40 = findViewById(R.ViewId.qll40);

        question_view_41 = findViewById(R.ViewId.question_view_41);

        qtv32 = findViewById(R.ViewId.qtv32);

        qrl42 = findViewById(R.ViewId.qrl42);


        qiv42 = findViewById(R.ViewId.qiv42);
        qib42 = findViewById(R.ViewId.qib42);

        qll42 = findViewById(R.ViewId.qll42);

        qiv43 = findViewById(R.ViewId.qiv43);
        qll43 = findViewById(R.ViewId.qll43);

        question_view_44 = findViewById(R.ViewId.question_view_44);

        qiv45 = findViewById(R.ViewId.qiv45);
        qtv45 = findViewById(R.ViewId.qtv45);
        qll45 = findViewById(R.ViewId.qll45);
        oll45 = findViewById(R.ViewId.oll45);


        qiv46 = findViewById(R.ViewId.qiv46);

        question_view_47 = findViewById(R.ViewId.question_view_47);
        qpv47 = findViewById(R.ViewId.qpv47);
        qiv471 = findViewById(R.ViewId.qiv471);
        qiv472 = findViewById(R.ViewId.qiv472);

        qiv48 = findViewById(R.ViewId.qiv48);
        qll48 = findViewById(R.ViewId.qll48);
        oll48 = findViewById(R.ViewId.oll48);

        qiv49 = findViewById(R.ViewId.qiv49);
        qtv49 = findViewById(R.ViewId.qtv49);
        qiv50 = findViewById(R.ViewId.qiv50);
        qtv50 = findViewById(R.ViewId.qtv50);

        //获取新线程的优先级，结果未使用
        new Thread().getPriority();
        //声明录音按钮
        recordBtnBasicsLianDu = findViewById(R.ViewId.recordBtnBasicsLianDu);

        playMySoundsBtn = findViewById(R.ViewId.playMySoundsBtn);

        //seekbar滑动条
        seek_work_index = findViewById(R.ViewId.seek_work_index);

        // Returning true from an OnTouchListener keeps the view's own onTouchEvent from running.
        // The user therefore can't drag or tap this bar to move it, and its position changes only
        // through code. If the bar needs to be draggable, return false instead of removing the
        // listener.
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This runs for every touch event, including each ACTION_MOVE, so one drag writes
                // many log lines under the ACETEST tag.
                Log.d("ACETEST", "监听");
                // 返回true；那么当前的事件不会继续向下传递
                return true;
            }
        });




        luyin_topimg_noclick = findViewById(R.ViewId.luyin_topimg_noclick);
        // Setting any click listener marks the view clickable, even with an empty body. Taps on
        // this image are consumed here and don't fall through to the views behind it. Removing the
        // listener would let those taps reach the underlying views again.
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });



        // Each popup pair below (arrow layout plus FlexboxLayout item container) is inflated with
        // a null root and attachToRoot false. The views are detached, are not part of the
        // activity's view tree and can't be found with findViewById. Layout params declared on the
        // XML root are not applied until the view is added to a parent. Each call returns a new
        // instance, so every question gets its own pair. One instance can't be added to two
        // parents: addView on a view that already has a parent throws IllegalStateException.
        basics_view_last_51 = findViewById(R.ViewId.basics_view_last_51);
        // The casts require the root element of dianxuan_pop_jiantou_bg_basics to be a
        // LinearLayout and that of dianxuan_pop_item_bg_basics to be a FlexboxLayout. Changing
        // either root tag makes every one of these lines throw ClassCastException.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);

        qtv51 =findViewById(R.ViewId.qtv51);
        qtvll52srv =findViewById(R.ViewId.qtvll52srv);
        qtv52lltrlt =findViewById(R.ViewId.qtv52lltrlt);

        qtv53lltrlt =findViewById(R.ViewId.qtv53lltrlt);
        qll53 = findViewById(R.ViewId.qll53);
        oll53 = findViewById(R.ViewId.oll53);
        olld53 = findViewById(R.ViewId.olld53);
        qtv54 = findViewById(R.ViewId.qtv54);
        true54 = findViewById(R.ViewId.true54);
        false54 = findViewById(R.ViewId.false54);
        qtvll54 = findViewById(R.ViewId.qtvll54);

          sll54 = findViewById(R.ViewId.sll54);

        basics_view_last_55 = findViewById(R.ViewId.basics_view_last_55);
        qll55 = findViewById(R.ViewId.qll55);
        qtv55= findViewById(R.ViewId.qtv55);
        seek55 = findViewById(R.ViewId.seek55);
        qib55 = findViewById(R.ViewId.qib55);
        seektime55 = findViewById(R.ViewId.seektime55);

        qtv57 = findViewById(R.ViewId.qtv57);
        qll57=findViewById(R.ViewId.qll57);
        seek57 = findViewById(R.ViewId.seek57);
        qib57 = findViewById(R.ViewId.qib57);
        seektime57 = findViewById(R.ViewId.seektime57);
        qtv58 = findViewById(R.ViewId.qtv58);
        seek58 = findViewById(R.ViewId.seek58);
        qib58 = findViewById(R.ViewId.qib58);
        seektime58 = findViewById(R.ViewId.seektime58);
        qtvll59= findViewById(R.ViewId.qtvll59);
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = findViewById(R.ViewId.qiv60);
        qll60 = findViewById(R.ViewId.qll60);

        basics_view_last_61 = findViewById(R.ViewId.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61= findViewById(R.ViewId.qtv61);
        seek61 = findViewById(R.ViewId.seek61);
        qib61 = findViewById(R.ViewId.qib61);
        seektime61 = findViewById(R.ViewId.seektime61);

        basics_view_last_62 = findViewById(R.ViewId.basics_view_last_62);
        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv62= findViewById(R.ViewId.qtv62);
        qiv62 = findViewById(R.ViewId.qiv62);

        qtv63= findViewById(R.ViewId.qtv63);

        qiv63= findViewById(R.ViewId.qiv63);
        true63= findViewById(R.ViewId.true63);
        false63= findViewById(R.ViewId.false63);

        qtv64lltrlt =findViewById(R.ViewId.qtv64lltrlt);

        qiv64 = findViewById(R.ViewId.qiv64);
        seek64 = findViewById(R.ViewId.seek64);
        qib64 = findViewById(R.ViewId.qib64);
        seektime64 = findViewById(R.ViewId.seektime64);

        basics_view_last_65 = findViewById(R.ViewId.basics_view_last_65);
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv65= findViewById(R.ViewId.qtv65);
        qiv65 = findViewById(R.ViewId.qiv65);
        seek65 = findViewById(R.ViewId.seek65);
        qib65 = findViewById(R.ViewId.qib65);
        seektime65 = findViewById(R.ViewId.seektime65);

        qtv66= findViewById(R.ViewId.qtv66);
        qll66= findViewById(R.ViewId.qll66);
        seek66 = findViewById(R.ViewId.seek66);
        qib66 = findViewById(R.ViewId.qib66);
        seektime66 = findViewById(R.ViewId.seektime66);
        basics_view_last_66 = findViewById(R.ViewId.basics_view_last_66);

        qll67 = findViewById(R.ViewId.qll67);
        seek67 = findViewById(R.ViewId.seek67);
        qib67 = findViewById(R.ViewId.qib67);
        seektime67 = findViewById(R.ViewId.seektime67);
        qll68 = findViewById(R.ViewId.qll68);
        oll68 = findViewById(R.ViewId.oll68);
        seek68 = findViewById(R.ViewId.seek68);
        qib68 = findViewById(R.ViewId.qib68);
        seektime68 = findViewById(R.ViewId.seektime68);
        qll69 = findViewById(R.ViewId.qll69);
        seek69 = findViewById(R.ViewId.seek69);
        qib69 = findViewById(R.ViewId.qib69);
        seektime69 = findViewById(R.ViewId.seektime69);

        basics_view_last_69 = findViewById(R.ViewId.basics_view_last_69);

        qib70 = findViewById(R.ViewId.qib70);
        qll70 = findViewById(R.ViewId.qll70);

        seek70 = findViewById(R.ViewId.seek70);
        qib70 = findViewById(R.ViewId.qib70);
        seektime70 = findViewById(R.ViewId.seektime70);

        qll71no1 = findViewById(R.ViewId.qll71no1);
        qll71no2 = findViewById(R.ViewId.qll71no2);
        oll71no1 = findViewById(R.ViewId.oll71no1);
        oll71no2 = findViewById(R.ViewId.oll71no2);
        qllqll71 = findViewById(R.ViewId.qllqll71);
        seek71 = findViewById(R.ViewId.seek71);
        qib71 = findViewById(R.ViewId.qib71);
        seektime71 = findViewById(R.ViewId.seektime71);
        qtv72 = findViewById(R.ViewId.qtv72);
        qll72 = findViewById(R.ViewId.qll72);
        qiv72 = findViewById(R.ViewId.qiv72);
        basics_view_last_72 = findViewById(R.ViewId.basics_view_last_72);

        qll73 = findViewById(R.ViewId.qll73);
        qiv73 = findViewById(R.ViewId.qiv73);
        qiv74 = findViewById(R.ViewId.qiv74);
        // Here the item container is inflated before its arrow, the reverse of the other pairs.
        // The two inflations don't depend on each other, so the order has no effect.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143= findViewById(R.ViewId.qtv143);
        seek74 = findViewById(R.ViewId.seek74);
        qib74 = findViewById(R.ViewId.qib74);
        seektime74 = findViewById(R.ViewId.seektime74);
        qiv75 = findViewById(R.ViewId.qiv75);
        seek75 = findViewById(R.ViewId.seek75);
        qib75 = findViewById(R.ViewId.qib75);
        seektime75 = findViewById(R.ViewId.seektime75);
        qiv76 = findViewById(R.ViewId.qiv76);
        lable76 = findViewById(R.ViewId.lable76);
        true76= findViewById(R.ViewId.true76);
        false76= findViewById(R.ViewId.false76);

        seek76 = findViewById(R.ViewId.seek76);
        qib76 = findViewById(R.ViewId.qib76);
        seektime76 = findViewById(R.ViewId.seektime76);
        basics_view_last_77 = findViewById(R.ViewId.basics_view_last_77);

        qtv80=findViewById(R.ViewId.qtv80);

        true80= findViewById(R.ViewId.true80);
        false80= findViewById(R.ViewId.false80);

        seek80 = findViewById(R.ViewId.seek80);
        qib80 = findViewById(R.ViewId.qib80);

        seektime80 = findViewById(R.ViewId.seektime80);

        qtv81=findViewById(R.ViewId.qtv81);
        qiv81=findViewById(R.ViewId.qiv81);

        seek81 = findViewById(R.ViewId.seek81);
        qib81 = findViewById(R.ViewId.qib81);
        seektime81 = findViewById(R.ViewId.seektime81);

        seek82 = findViewById(R.ViewId.seek82);
        seektime82 = findViewById(R.ViewId.seektime82);
        qll82 = findViewById(R.ViewId.qll82);
        oll82 = findViewById(R.ViewId.oll82);
        lable82 = findViewById(R.ViewId.lable82);

        olld82=findViewById(R.ViewId.olld82);

        qtv83 = findViewById(R.ViewId.qtv83);
        qll83 = findViewById(R.ViewId.qll83);
        qiv83 = findViewById(R.ViewId.qiv83);
        basics_view_last_83 = findViewById(R.ViewId.basics_view_last_83);

        qtv84 = findViewById(R.ViewId.qtv84);
        qll84 = findViewById(R.ViewId.qll84);

        seek84 = findViewById(R.ViewId.seek84);
        qib84 = findViewById(R.ViewId.qib84);

        seektime84 = findViewById(R.ViewId.seektime84);
        basics_view_last_84 = findViewById(R.ViewId.basics_view_last_84);

        qiv85 = findViewById(R.ViewId.qiv85);
        qiv86 = findViewById(R.ViewId.qiv86);
        qtv86 = findViewById(R.ViewId.qtv86);
        qiv87 = findViewById(R.ViewId.qiv87);
        qtv88lltrlt = findViewById(R.ViewId.qtv88lltrlt);
        qiv88 = findViewById(R.ViewId.qiv88);
        qiv90 = findViewById(R.ViewId.qiv90);
        qtv91 = findViewById(R.ViewId.qtv91);
        qiv93 = findViewById(R.ViewId.qiv93);
        qtv94 = findViewById(R.ViewId.qtv94);
        clock95 = findViewById(R.ViewId.clock95);

        qtvll95 = findViewById(R.ViewId.qtvll95);
        qiv96 = findViewById(R.ViewId.qiv96);
        qll97 = findViewById(R.ViewId.qll97);

        qtvll99 = findViewById(R.ViewId.qtvll99);



        qtv100 = findViewById(R.ViewId.qtv100);
        qll100 =  findViewById(R.ViewId.qll100);
        oll100 =  findViewById(R.ViewId.oll100);
        olld100 = findViewById(R.ViewId.olld100);

        qiv101 = findViewById(R.ViewId.qiv101);
        qiv102 = findViewById(R.ViewId.qiv102);
        qtv102 = findViewById(R.ViewId.qtv102);
        qtv103 = findViewById(R.ViewId.qtv103);
        qtvll103srv = findViewById(R.ViewId.qtvll103srv);
        qiv104 = findViewById(R.ViewId.qiv104);
        true104= findViewById(R.ViewId.true104);
        false104= findViewById(R.ViewId.false104);
        seek104 = findViewById(R.ViewId.seek104);
        qib104 = findViewById(R.ViewId.qib104);
        seektime104 = findViewById(R.ViewId.seektime104);
        qtv105 = findViewById(R.ViewId.qtv105);
        qiv105  = findViewById(R.ViewId.qiv105);
        true105= findViewById(R.ViewId.true105);
        false105= findViewById(R.ViewId.false105);
        seek106 = findViewById(R.ViewId.seek106);
        qib106 = findViewById(R.ViewId.qib106);
        seektime106= findViewById(R.ViewId.seektime106);
        true106= findViewById(R.ViewId.true106);
        false106= findViewById(R.ViewId.false106);
        qtvll107 = findViewById(R.ViewId.qtvll107);
        true107= findViewById(R.ViewId.true107);
        false107= findViewById(R.ViewId.false107);
        basics_view_last_108 = findViewById(R.ViewId.basics_view_last_108);
        basics_view_last_109 = findViewById(R.ViewId.basics_view_last_109);
        qtv110 = findViewById(R.ViewId.qtv110);
        qll110 = findViewById(R.ViewId.qll110);
        basics_view_last_110 = findViewById(R.ViewId.basics_view_last_110);
        seek110 = findViewById(R.ViewId.seek110);
        qib110 = findViewById(R.ViewId.qib110);
        seektime110 = findViewById(R.ViewId.seektime110);
        qtv111 =findViewById(R.ViewId.qtv111);
        qll111 = findViewById(R.ViewId.qll111);
        basics_view_last_111 = findViewById(R.ViewId.basics_view_last_111);
        qiv111 = findViewById(R.ViewId.qiv111);

        qll112no1 = findViewById(R.ViewId.qll112no1);
        qll112no2 = findViewById(R.ViewId.qll112no2);
        oll112no1 = findViewById(R.ViewId.oll112no1);
        oll112no2 = findViewById(R.ViewId.oll112no2);
        qllqll112 = findViewById(R.ViewId.qllqll112);
        seek112 = findViewById(R.ViewId.seek112);
        qib112 = findViewById(R.ViewId.qib112);
        seektime112 = findViewById(R.ViewId.seektime112);
        seek113 = findViewById(R.ViewId.seek113);
        qib113 = findViewById(R.ViewId.qib113);
        seektime113 = findViewById(R.ViewId.seektime113);
        qllqll113 = findViewById(R.ViewId.qllqll113);
        qllqll114 = findViewById(R.ViewId.qllqll114);
        basics_view_last_115 = findViewById(R.ViewId.basics_view_last_115);
        // The inflations for 115, 116 and 117 follow the same detached pattern as above. Each
        // produces new views that stay off screen until something adds them to a parent.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115= findViewById(R.ViewId.qtv115);
        seek115 = findViewById(R.ViewId.seek115);
        qib115 = findViewById(R.ViewId.qib115);
        seektime115 = findViewById(R.ViewId.seektime115);
        basics_view_last_116 = findViewById(R.ViewId.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv116 = findViewById(R.ViewId.qtv116);
        basics_view_last_117 = findViewById(R.ViewId.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = findViewById(R.ViewId.qtv117);
        qiv117 = findViewById(R.ViewId.qiv117);
        qll118 = findViewById(R.ViewId.qll118);
        seek118 = findViewById(R.ViewId.seek118);
        qib118 = findViewById(R.ViewId.qib118);
        seektime118 = findViewById(R.ViewId.seektime118);
        basics_view_last_118 = findViewById(R.ViewId.basics_view_last_118);
        qtv119 = findViewById(R.ViewId.qtv119);
        qll119 = findViewById(R.ViewId.qll119);
        basics_view_last_119 = findViewById(R.ViewId.basics_view_last_119);
        qll120 = findViewById(R.ViewId.qll120);
        qtv121 = findViewById(R.ViewId.qtv121);
        qtv123 = findViewById(R.ViewId.qtv123);
        qll123 = findViewById(R.ViewId.qll123);
        qiv123 = findViewById(R.ViewId.qiv123);
        basics_view_last_123 = findViewById(R.ViewId.basics_view_last_123);
        qtv124 = findViewById(R.ViewId.qtv124);
        qll124 = findViewById(R.ViewId.qll124);
        oll124 = findViewById(R.ViewId.oll124);
        olld124 = findViewById(R.ViewId.olld124);
        qiv125 = findViewById(R.ViewId.qiv125);
        qtv126 = findViewById(R.ViewId.qtv126);
        qiv127 = findViewById(R.ViewId.qiv127);
        qtv127 = findViewById(R.ViewId.qtv127);
        qtv128 = findViewById(R.ViewId.qtv128);
        true128= findViewById(R.ViewId.true128);
        false128= findViewById(R.ViewId.false128);
        qtv129 = findViewById(R.ViewId.qtv129);
        true129= findViewById(R.ViewId.true129);
        false129= findViewById(R.ViewId.false129);
        qtvll129 = findViewById(R.ViewId.qtvll129);
        sll129 =  findViewById(R.ViewId.sll129);
        qiv130 = findViewById(R.ViewId.qiv130);
        qll130 = findViewById(R.ViewId.qll130);
        qiv131 = findViewById(R.ViewId.qiv131);
        qtv131 = findViewById(R.ViewId.qtv131);
        qiv132 = findViewById(R.ViewId.qiv132);
        qtv132 = findViewById(R.ViewId.qtv132);
        qtv133 = findViewById(R.ViewId.qtv133);
        qtvll133srv = findViewById(R.ViewId.qtvll133srv);
        qtv134 = findViewById(R.ViewId.qtv134);
        qll134 = findViewById(R.ViewId.qll134);
        basics_view_last_134= findViewById(R.ViewId.basics_view_last_134);
        qll135  = findViewById(R.ViewId.qll135);
    }
}
