/*
 * Shows a vertical list of preview items that come from a JSON string passed in the launching
 * Intent. actionStart stores the string under the "preview" extra, and onCreate parses it with
 * fastjson into a MaterialsBean. initView then hands that bean's result preview URLs to a
 * MaterialsAdapter. The back button closes the screen.
 */
package com.xy.zuoyebao.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xy.zuoyebao.R;
import com.xy.basics.live.adapter.MaterialsAdapter;
import com.xy.basics.live.bean.MaterialsBean;

public class MaterialsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mGoback;
    private RecyclerView mMaterialsRv;
    private MaterialsBean materialsBean;

    /**
     * Starts this screen from any Context. The preview string must be JSON that maps onto
     * MaterialsBean, because onCreate parses it with no fallback.
     */
    public static void actionStart(Context context, String preview) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("preview", preview);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        // The "preview" extra must be present and parse to a bean with a non-null result. Parsing
        // has to run before initView, because initView reads materialsBean straight away.
        materialsBean = JSON.toJavaObject(JSONObject.parseObject(getIntent().getStringExtra("preview").toString()), MaterialsBean.class);
        initView();
    }

    private void initView() {
        mGoback = findViewById(R.id.goback);
        mGoback.setOnClickListener(this);
        mMaterialsRv = findViewById(R.id.materials_rv);
        // Each row uses the materialsitem layout and is fed from the parsed preview URL list.
        MaterialsAdapter materialsAdapter = new MaterialsAdapter(R.layout.materialsitem, materialsBean.getResult().getPreviewUrl());
        mMaterialsRv.setLayoutManager(new LinearLayoutManager(this));
        mMaterialsRv.setAdapter(materialsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
        }
    }
}
