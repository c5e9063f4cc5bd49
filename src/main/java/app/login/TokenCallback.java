package app.login;

import app.state.Result;
import app.tasks.HomeworkTask;

import q9.o_2;

import t7.v0_2;

import u7.y_2;

/**
 * Serves two interfaces. i(...) receives an FCM token for a login, and invoke(...) forwards to y_2
 * by taskType. owner and data are cast differently for each use.
 */
public final class TokenCallback implements rb.f, o_2.a_2 {
    public final Object data;
    public final Object owner;
    public final int taskType;

    public TokenCallback(Object owner, Object data, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void i(Object obj) {
        LoginViewModel viewModel = (LoginViewModel) this.owner;
        Result loginState = (Result) this.data;
        String token = (String) obj;
        // Token handling moves onto the view model's executor as a HomeworkTask of type 3 rather
        // than running inside this callback.
        viewModel.executor.execute(new HomeworkTask(viewModel, loginState, token, 3));
    }

    @Override
    public void invoke(Object obj) {
        int taskType = this.taskType;
        Object second = this.data;
        Object first = this.owner;
        switch (taskType) {
            case 1: {
                y_2.a_2 clientKey = (y_2.a_2) first;
                v0_2 value = (v0_2) second;
                ((y_2) obj).W(clientKey, value);
                return;
            }
            // Any taskType other than 1, including 0, lands here. Z is called before Y with the
            // same key and data.
            default: {
                y_2.a_2 clientKey = (y_2.a_2) first;
                x7.e_2 eventData = (x7.e_2) second;
                y_2 xmppActivity = (y_2) obj;
                xmppActivity.Z(clientKey, eventData);
                xmppActivity.Y(clientKey, 1, eventData);
                return;
            }
        }
    }
}
