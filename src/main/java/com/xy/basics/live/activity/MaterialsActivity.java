/*
 * Lists the preview materials for a lesson. actionStart passes a JSON string under the preview
 * extra, onCreate parses it into MaterialsBean, and initView gives the result's preview URLs to a
 * MaterialsAdapter in a vertical list.
 */
package com.xy.basics.live.activity;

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
import com.xy.basics.R;
import com.xy.basics.live.adapter.MaterialsAdapter;
import com.xy.basics.live.bean.MaterialsBean;

public class MaterialsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mGoback;
    private RecyclerView mMaterialsRv;
    private MaterialsBean materialsBean;

    /**
     * Launching through this helper keeps the extra key the same as the one onCreate reads.
     */
    public static void actionStart(Context context, String previewUrl) {
        Intent intent = new Intent(context, MaterialsActivity.class);
        intent.putExtra("preview", previewUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_basics);
        Intent intent = getIntent();
        String materialsResponse = intent.getStringExtra("preview");
        // Parsing has to happen before initView, which reads materialsBean to build the adapter.
        materialsBean = JSON.toJavaObject(JSONObject.parseObject(materialsResponse.toString()), MaterialsBean.class);
        initView();
    }

    private void initView() {
        mGoback = findViewById(R.id.goback);
        mGoback.setOnClickListener(this);
        mMaterialsRv = findViewById(R.id.materials_rv);
        MaterialsAdapter materialsAdapter = new MaterialsAdapter(R.layout.materialsitem_basics, materialsBean.getResult().getPreviewUrl());
        // A default LinearLayoutManager scrolls vertically, showing one material per row.
        mMaterialsRv.setLayoutManager(new LinearLayoutManager(this));
        mMaterialsRv.setAdapter(materialsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and clicking it closes the screen.
        if (v.getId() == R.id.goback) {
            finish();
        }
    }

}
