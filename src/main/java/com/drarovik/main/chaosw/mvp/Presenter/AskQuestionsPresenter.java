/*
 * Drives the screen for posting a question about a lesson. The constructor reads the class id,
 * lesson id and type from the starting Intent and shows or hides class selection. request then
 * loads the class list with its lessons and, when a lesson id came in, preselects the matching
 * class and lesson in the two spinners. selectData keeps class_id, lesson_id and lessons in step
 * with the spinner choices, and check validates the text. submit sends the lesson id, the text and
 * any attached files as one multipart request, and closes the screen on success.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.View.iview.IAskQuestionsView;
import com.drarovik.main.chaosw.mvp.model.GetClassCourse;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AskQuestionsPresenter extends BasePresenter<IAskQuestionsView> {
    public String lesson_id = "";
    public String class_id = "";
    public int type = 0;//1 显示班级选择   0 隐藏班级选择
    public List<GetClassCourse> classes = new ArrayList<>();
    /**
     * Files attached by the view; submit sends each one as its own file[] part.
     */
    public List<File> files=new ArrayList<>();
    public List<GetClassCourse.LessonBean> lessons = new ArrayList<>();

    public AskQuestionsPresenter(IAskQuestionsView mvpView) {
        super(mvpView);
        // Neither field is ever null: a missing class extra becomes the text "null", which matches
        // no class, and a missing lesson extra becomes "", so a lesson must still be chosen.
        class_id = "" + mvpView.getActivity().getIntent().getStringExtra("id");
        lesson_id = Objects.toString(mvpView.getActivity().getIntent().getStringExtra("lesson_id"), "");
        type = mvpView.getActivity().getIntent().getIntExtra("type", 0);
        setUi();
    }

    /**
     * Type values other than 0 and 1 leave the layout's visibility unchanged.
     */
    private void setUi() {
        if (type == 0) {//隐藏提问班级
            mvpView.setLinearLayout(View.GONE);
        }
        if (type == 1) {//显示提问班级
            mvpView.setLinearLayout(View.VISIBLE);
        }

    }

    @Override
    public void request() {
        addSubscribe(api.getClassCourse(), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object t) {
                loadClassCourses((List<GetClassCourse>) t);
            }

            // The list is replaced, not merged, so calling request again leaves no stale classes
            // behind.
            protected void loadClassCourses(List<GetClassCourse> classCourses) {
                classes.clear();
                classes.addAll(classCourses);
                if (!lesson_id.isEmpty()) {//课程id不为空时预选对应的班级和课程
                    dataProcessing(classes);
                }
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String mess) {
                mvpView.Toast(mess);
            }
        });

    }

    /**
     * 数据处理   从班级列表中找到 class_id 对应的班级，再选中 lesson_id 对应的课程
     *
     * @param data 班级列表
     */
    private void dataProcessing(List<GetClassCourse> data) {
        // selectData(i, "1") clears lesson_id, so the lesson to preselect is kept here first.
        String lessonId = lesson_id;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            // Appending "" turns the class id into text so it can be compared with class_id, which
            // came from the Intent as text.
            if (class_id.equals(data.get(i).getClass_id() + "")) {
                // This also refills lessons with the class's lessons, which selectData(j, "2") then
                // indexes into.
                mvpView.setSpinner1(selectData(i, "1"));
                List<GetClassCourse.LessonBean> lesson = data.get(i).getLesson();
                int lessize = lesson.size();
                for (int j = 0; j < lessize; j++) {
                    // If several lessons share the id, each match updates the spinner and the last
                    // one stays shown.
                    if (lessonId.equals(lesson.get(j).getId())) {
                        mvpView.setSpinner2(selectData(j, "2"));
                    }
                }
            }
        }
    }

    /**
     * "1" picks a class: it loads that class's lessons into lessons, sets class_id and clears
     * lesson_id so a lesson must be chosen again. "2" picks a lesson from lessons. Returns the
     * display name, or "" for any other type. position must be in range for the list it indexes.
     */
    public String selectData(int position, String type) {
        String name = "";
        if ("1".equals(type)) {
            lessons.clear();
            lessons.addAll(classes.get(position).getLesson());
            class_id = "" + classes.get(position).getClass_id();
            lesson_id = "";
            name = classes.get(position).getClass_name();
        } else if ("2".equals(type)) {
            lesson_id = "" + lessons.get(position).getId();
            name = lessons.get(position).getName();
        }
        return name;
    }

    /**
     * Only the question text is checked; an empty text reports a message through Fail and returns
     * false.
     */
    public boolean check() {
        boolean flag = true;
        if (mvpView.getQuestions().isEmpty()) {
            mvpView.Fail("请填写提问内容");
            flag = false;
        }
        return flag;
    }

    public void submit() {
        // A lesson is required only when class selection is shown; with type 0 an empty lessonId
        // is still sent.
        if (type == 1 && lesson_id.isEmpty()) {
            AppToast.showToast("请选择班级");
        } else {

            Map<String, Object> params = new HashMap<>();
            {
                params.put("lessonId", lesson_id);
                params.put("content", mvpView.getQuestions());
            }
            if (files.size() > 0) {
                // Files are copied into an array so the loop below can tell them apart from text
                // values by type.
                final File[] fileArr = new File[files.size()];
                for (int i = 0; i < files.size(); i++) {
                    fileArr[i] = files.get(i);
                }
                params.put("file[]", fileArr);
            }
            HashMap<String, RequestBody> bodys = new HashMap<>();
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
            MultipartBody.Part part;
            // Text entries go into bodys keyed by their map key, and each file becomes its own
            // part, in list order, under the name file[].
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File[]) {
                    // This local array hides the field of the same name.
                    File[] files = (File[]) e.getValue();
                    for (int j = 0; j < files.length; j++) {
                        // Each file body is labelled with the multipart form-data media type, and
                        // the part is named after the file.
                        RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), files[j]);
                        part = MultipartBody.Part.createFormData("file[]", files[j].getName(), fileBody);
                        parts.add(part);
                    }
                } else {
                    // Every non-array value is cast to String, so both lessonId and content must
                    // be strings; they are sent as text/plain bodies.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), (String) e.getValue());
                    bodys.put(e.getKey(), requestFile);
                }
            }
            addSubscribe(api.askQuestions(parts, bodys), new BaseObserver(mvpView, true) {
                @Override
                protected void onSuccees(Object t) {
                    onSubmitSuccess((HttpData) t);
                }

                // On success the activity is finished, so the question screen closes.
                protected void onSubmitSuccess(HttpData httpData) {
                    AppToast.showToast("提问成功");
                    mvpView.getActivity().finish();
                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onFailure(String mess) {
                    // On failure only a toast is shown and the screen stays open with its input,
                    // so the user can submit again.
                    AppToast.showToast(mess);
                }
            });
        }
    }
}
