/*
 * Shows the cold-boot guide layout; its enter button starts MainActivity and closes the guide.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * First-run guide, opened by SplashActivity once per cold-boot version; its button leads on to
 * MainActivity.
 */
public class ColdBootActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_boot);
        findViewById(R.id.btn_cold_boot_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ColdBootActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing Back in
                // MainActivity does not return to it.
                finish();
            }
        });
    }
}
