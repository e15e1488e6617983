package com.brinerex.chestionareautodrpcivexplicate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinerex.chestionareautodrpcivexplicate.R;

/**
 * Screen that only shows the explanation layout.
 */
public class Explanation extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explanation);


    }
}
