package com.selmetec.dls.features.learning_support.eduwall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.coursedetails.ItemClickListener;
import app.model2.Wall;
import app.observers.SwitchObserver;
import app.remote.tasks.RpcTask;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Lists the user's edu-walls: the walls of the courses (WallServis.getKursWithWall) followed by
 * the subgroup walls (WallServis.getWallsForProgram). A tap opens the wall's posts.
 */
public class EduWallListActivity extends BaseActivity {

    public ProgressBar progressBar;
    public TextView emptyView;
    public ListView recyclerView;
    public final List<Wall> posts = new ArrayList<>();
    public ArrayAdapter<Wall> adapter;
    public final MutableLiveData<List> walls = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_wall_list);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyView = (TextView) findViewById(R.id.txtEduWallListEmptyNotice);
        recyclerView = (ListView) findViewById(R.id.listEduWalls);
        adapter = new ArrayAdapter<Wall>(this, android.R.layout.simple_list_item_2, android.R.id.text1, posts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Wall wall = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(wall.name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        getString(R.string.eduwall_list_unread_posts, wall.unreadPosts));
                return view;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new ItemClickListener(this, 2));
        emptyView.setVisibility(View.GONE);

        walls.observe(this, new SwitchObserver(this, 8));
        new WallsLoadTask().execute();
    }

    public class WallsLoadTask extends RpcTask {
        public WallsLoadTask() {
            super(2);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            walls.setValue((List) result);
        }

        @Override
        public Context getContext() {
            return EduWallListActivity.this;
        }
    }
}
