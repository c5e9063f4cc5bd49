/*
 * Holds a target, two arguments and a kind, and when run casts them per kind and makes one call:
 * kind 0 runs a query's SQL with a QueryTask's bind arguments on a DAO's database, kind 1 sends
 * the FCM token for the logged-in user's uid, and any other kind asks a SplashView to dispatch.
 * The caller must pair each kind with matching types.
 */
package app.tasks;

import com.selmetec.dls.features.splash.SplashViewModel;

import app.login.UserProfile;
import app.messaging.FcmTokenManager;
import app.state.Result;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.splash.SplashView;
import app.splash.Token;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DispatchTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocalDao this$0 = (LocalDao) target;
                SupportSQLiteQuery info = (SupportSQLiteQuery) first;
                QueryTask viewModel = (QueryTask) second;
                this$0.database.onQuery(info.getSql(), viewModel.bindArgs);
                return;
            case 1:
                SplashViewModel this$02 = (SplashViewModel) target;
                Result loginState = (Result) first;
                String token = (String) second;
                FcmTokenManager fcmTokenManager = this$02.fcmTokenManager;
                // The login state must be a Success holding a UserProfile; any other Result makes
                // the cast throw.
                String uid = ((UserProfile) ((Result.Success) loginState).data).getUid();
                fcmTokenManager.sendTokenIfNeeded(uid, token);
                return;
            default:
                SplashView.Args args = (SplashView.Args) target;
                SplashView splashView = (SplashView) first;
                Token token2 = (Token) second;
                splashView.dispatch(args.first, args.second, token2);
        }
    }
}
