/*
 * Lists a course's lessons in a vertical RecyclerView. The adapter is built in initView over
 * DirectoryPresenter's lessons list, refreshAdapter redraws it after that list changes, and
 * getAdapter hands it to holders of IDirectoryView. The string given to newInstance travels
 * through the fragment arguments and is read back into mParam1 in onCreate.
 */
package com.drarovik.main.chaosw.mvp.View.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.Presenter.DirectoryPresenter;
import com.drarovik.main.chaosw.mvp.View.adapter.DirectoryAdapter2;
import com.drarovik.main.chaosw.mvp.View.iview.IDirectoryView;

/*
 * 课程目录
 */
public class DirectoryFragment extends MvpFragment<DirectoryPresenter> implements IDirectoryView {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DirectoryAdapter2 directoryAdapter2;
    /**
     * The value goes into the arguments Bundle instead of a field because the framework recreates
     * fragments with the no-argument constructor and restores only the arguments.
     */
    public static DirectoryFragment newInstance(String param1) {
        DirectoryFragment fragment = new DirectoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }



    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_directory;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        intRecyclerView();
        intEvent();
    }

    private void intEvent() {


    }

    private void intRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reads mvpPresenter directly, so the presenter must already exist when initView runs.
        directoryAdapter2=new DirectoryAdapter2(getContext(),R.layout.layout_directory_child_item1,
                mvpPresenter.lessons);
        recyclerView.setAdapter(directoryAdapter2);
    }


    @Override
    public DirectoryAdapter2 getAdapter() {
        return directoryAdapter2;
    }

    @Override
    public void refreshAdapter() {
        directoryAdapter2.notifyDataSetChanged();

    }

    @Override
    protected DirectoryPresenter createPresenter() {
        return new DirectoryPresenter(this);
    }
}
