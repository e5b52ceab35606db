/*
 * Fetches the message list from the msg/list route when the screen opens, shows each message
 * through its toString in a one-line list item, and disposes of the request when the screen is
 * destroyed.
 */
package com.jalnerix.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.network.RetrofitFactory;

import io.reactivex.disposables.Disposable;

/**
 * The user's messages, as the stand-in has them; opening them marks them read.
 */
public class MessageActivity extends Activity {

    /**
     * Kept so onDestroy can cancel the fetch, so that no result is delivered to a list whose
     * screen is gone.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        final ListView list = (ListView) findViewById(R.id.list_message);
        // The empty error handler drops failures, and the list then has no adapter.
        request = RetrofitFactory.api().getMessages(RetrofitFactory.params(this, "msg/list"))
                .compose(RetrofitFactory.onMain())
                .subscribe(result -> list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        result.getData())), error -> {
                });
    }

    @Override
    protected void onDestroy() {
        request.dispose();
        super.onDestroy();
    }
}
