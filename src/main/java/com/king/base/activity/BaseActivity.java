/*
 * Base for the app's screens. onCreate inflates the ViewBinding class given as the type argument,
 * shows its root, then calls init, so binding is ready there. launch, add and start build and send
 * an Intent as a chain, in that order.
 */
package com.king.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/** Shows the view binding B that the subclass names, then calls init(). */
public abstract class BaseActivity<B extends ViewBinding> extends Activity {
    protected Activity thisAtv = this;
    protected B binding;
    private Intent launching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This works only for a class that extends BaseActivity directly with a concrete
            // binding type; otherwise the casts throw.
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (B) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        init();
    }

    public abstract void init();

    public BaseActivity<B> launch(Class<? extends Activity> target) {
        launching = new Intent(this, target);
        return this;
    }

    /**
     * Calling add before launch finds no Intent and throws.
     */
    public BaseActivity<B> add(String key, String value) {
        launching.putExtra(key, value);
        return this;
    }

    public void start() {
        startActivity(launching);
    }
}
