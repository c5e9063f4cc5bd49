package app.observers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.archive.StreamInfo;
import app.course.ui.CourseRepositoryFragment;
import app.coursedetails.CourseModulesFragment;
import app.homework.HomeworkCommentsFragment;
import app.model2.Module;
import app.model.ModuleDescriptor;
import app.model.RepositoryItem;
import app.state.Result;
import app.tellezo.TelleZoFragment;

import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import video.VideoParams;

/**
 * Observer shared by several screens; kind selects the handler and what target is cast to:
 * 1 AssignmentFileFragment (upload result), 3 CourseModulesFragment (the course's modules), 5
 * HomeworkCommentsFragment (a sent comment), 6 EduWallPostComposeActivity (save result), 16
 * TelleZoFragment (a session's stream), 19 CourseRepositoryFragment (the course's archive list). Every
 * other kind is handled by SwitchObserver's case of the same number.
 */
public final class LiveDataObserver implements Observer<Object> {

    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 1: {
                AssignmentFileFragment fragment = (AssignmentFileFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                if (obj instanceof Result.Success) {
                    Toast.makeText(fragment.requireContext(), R.string.assignment_file_uploaded, Toast.LENGTH_SHORT).show();
                } else if (obj instanceof Result.Error) {
                    Toast.makeText(fragment.requireContext(), R.string.assignment_file_upload_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                // The course's modules, loaded when the course came without them.
                CourseModulesFragment fragment = (CourseModulesFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                if (obj instanceof Result.Success) {
                    fragment.course.entries.clear();
                    fragment.course.entries.addAll((List<Module>) ((Result.Success) obj).data);
                    fragment.moduleListAdapter.notifyDataSetChanged();
                } else if (obj instanceof Result.Error) {
                    Toast.makeText(fragment.getContext(), ((Result.Error) obj).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 5: {
                // A sent comment joins the homework's comments, and the form starts empty again.
                HomeworkCommentsFragment fragment = (HomeworkCommentsFragment) target;
                if (obj instanceof Result.Success) {
                    HomeworkComment comment = ((HWResponse<HomeworkComment>) ((Result.Success) obj).data).getResponse();
                    fragment.requireArguments().<HomeworkComment>getParcelableArrayList("arg_comments").add(comment);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.commentEditText.setText("");
                    fragment.resetAttachment();
                } else if (obj instanceof Result.Error) {
                    Toast.makeText(fragment.getContext(), ((Result.Error) obj).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 6: {
                EduWallPostComposeActivity activity = (EduWallPostComposeActivity) target;
                activity.progressBar.setVisibility(View.GONE);
                // 16 tells the post list and the thread screens to reload.
                if (Boolean.TRUE.equals(obj)) {
                    activity.setResult(16);
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 16: {
                // The video archive's stream: a loaded stream opens the player once.
                TelleZoFragment fragment = (TelleZoFragment) target;
                if (obj instanceof Result.Loading) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.progressBar.setVisibility(View.INVISIBLE);
                if (obj instanceof Result.Success) {
                    StreamInfo info = (StreamInfo) ((Result.Success) obj).data;
                    fragment.viewModel.clearStream();
                    VideoActivity.start(fragment.requireContext(),
                            new VideoParams(new ArrayList<>(info.streams), info.name, info.streamUrl, info.sessionId));
                } else if (obj instanceof Result.Error) {
                    fragment.viewModel.clearStream();
                    Toast.makeText(fragment.requireContext(), ((Result.Error) obj).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 19: {
                // The course's archive list: the repositories of all modules, flattened in module
                // order, as ModuleHistoryFragment shows them.
                CourseRepositoryFragment fragment = (CourseRepositoryFragment) target;
                fragment.progressBar.setVisibility(View.GONE);
                if (obj instanceof Result.Success) {
                    List<RepositoryItem> items = new ArrayList<>();
                    for (ModuleDescriptor module : (List<ModuleDescriptor>) ((Result.Success) obj).data) {
                        items.addAll(module.repositories);
                    }
                    fragment.adapter.updateItems(items);
                    fragment.emptyView.setVisibility(fragment.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (obj instanceof Result.Error) {
                    Toast.makeText(fragment.getContext(), ((Result.Error) obj).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                new SwitchObserver(target, kind).onChanged(obj);
        }
    }
}
