/*
 * Loads the home data when the screen opens and shows its sign-in reminder, enabling the button
 * only while the user has not signed. Pressing the button sends sign/in, whose answer has the same
 * HomeDataBean shape and refreshes the text and the button through show. Every request goes into
 * one CompositeDisposable, which is disposed in onDestroy.
 */
package com.jalnerix.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;
import com.jalnerix.shoppingguide.page.index.home.bean.HomeDataBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The daily sign-in: shows whether the user has signed today, and signs on the button.
 */
public class SignInActivity extends Activity {

    /**
     * Collects the first load and every sign press, so onDestroy can cancel all requests still
     * running.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private TextView state;
    private Button sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        state = (TextView) findViewById(R.id.tv_sign_state);
        sign = (Button) findViewById(R.id.btn_sign_in);
        sign.setOnClickListener(v -> request("sign/in"));
        request("home/data");
    }

    private void request(String route) {
        requests.add(RetrofitFactory.api().getHomeData(RetrofitFactory.params(this, route))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> show(result.getData()), error -> {
                }));
    }

    private void show(HomeDataBean data) {
        state.setText(data.getSignRemind());
        // Once an answer reports the user signed, the button is disabled, so a second press cannot
        // send again.
        sign.setEnabled(!data.isSigned());
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }
}
