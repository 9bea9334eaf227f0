/*
 * Shows the collection screen by adding an AudioRecordFragment, created with argument 2, into the
 * fragment_container of the activity_collection layout. The activity loads no data itself, and its
 * presenter is only created and stored.
 */
package com.solranex.tingshu.ui.collection;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.frament.user.audio.AudioRecordFragment;

import unnamed.CollectionPresenter;
import unnamed.CollectionView;

public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionView {
    @Override
    public void initView() {
        getToolbarTitle().setText(R.string.collection_title);
        //标题

        AudioRecordFragment audioRecordFragment = AudioRecordFragment.newInstance(2);
        // Uses add rather than replace, so the fragment goes into whatever the container already
        // holds.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, audioRecordFragment)
                .commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public CollectionPresenter createPresenter() {
        // Assigns the inherited presenter field and returns the same object, so both references
        // point at one presenter.
        presenter = new CollectionPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }
}
