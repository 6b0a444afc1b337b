/*
 * Shows the activity_ceshi1 layout when created and does nothing else; it is reached through the
 * /labage/video/CeshiActivity1 route.
 */
package com.example.newenergy.labage.ceshi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.newenergy.R;

@Route(path = "/labage/video/CeshiActivity1")
public class CeshiActivity1 extends AppCompatActivity  {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi1);
    }
}
