package com.fenvaro.pinview;

import androidx.appcompat.app.AppCompatActivity;

/** The vault's "forgot PIN" screen; its back button (ClickActionListener kind 18) closes it. */
public class ForgotPinActivity extends AppCompatActivity {
}
