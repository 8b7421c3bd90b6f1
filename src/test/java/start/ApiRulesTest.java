/*
 * Checks how ApiClient and RxUtils handle backend answers. The first test calls an endpoint that
 * needs a session right after a fresh install and expects beanUnwrapTransformer to turn the
 * refusal into an ApiThrowable. It then expects handleRequestError to show that throwable's
 * message as a toast. After logging in, the same call must succeed. The second test passes
 * transport failures straight to handleRequestError and checks the toast each one produces.
 */
package start;

import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.utils.RxUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import api.ApiClient;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The rules every backend call rests on: the two envelopes, the stored session, the error messages. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    @Test
    public void refusalCarriesTheServersMessage_storedSessionSignsTheSameRequest() throws Exception {
        AppDriver.backend();
        // Clears the stored session, so the first call goes out without a token.
        AppDriver.newInstall();
        Throwable[] refused = new Throwable[1];
        ApiClient.getMyDiscussList2(new ApiParams.OtherUserPageParams("10001", 1))
                .compose(RxUtils.INSTANCE.beanUnwrapTransformer())
                .subscribe(data -> { }, t -> refused[0] = t);
        assertEquals(RxUtils.ApiThrowable.class, refused[0].getClass());
        ApiClient.handleRequestError(refused[0]);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        AppDriver.login();
        BaseBean<?> mine = ApiClient.getMyDiscussList2(new ApiParams.OtherUserPageParams("10001", 1)).toBlocking().first();
        // This endpoint's envelope reports success as the number 0, while resetPwd2 in LoginTest
        // returns the string "200".
        assertEquals(0, mine.code);
    }

    @Test
    public void transportErrorsShowTheirOwnMessages() {
        MediaType json = MediaType.parse("application/json");
        // A JSON body with a msg field supplies the toast text itself.
        ApiClient.handleRequestError(new HttpException(Response.error(403, ResponseBody.create(json, "{\"code\":\"403\",\"msg\":\"无权限\"}"))));
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        // A body that is not JSON falls back to a generic server message that includes the HTTP
        // status.
        ApiClient.handleRequestError(new HttpException(Response.error(502, ResponseBody.create(json, "bad gateway"))));
        assertEquals("服务器异常(502)", ShadowToast.getTextOfLatestToast());
        // An IOException, with no HTTP response at all, gets the network message.
        ApiClient.handleRequestError(new IOException("reset"));
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
