/*
 * Runs the converter factory's response-body converter on raw JSON bodies and checks how it shapes
 * the reply. A top-level JSON array becomes a BaseArrayResult with code "200". An envelope is read
 * into BaseResult with its generic result type, and codes 110 and 120 start the login action and
 * show a toast. Each test builds its converter through the private convert helper, and the
 * started-activity queue is read from the App instance.
 */
package com.telronor.park.base.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.telronor.park.App;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.CheckBankCardBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The reply rules every call rests on: bare arrays wrapped, 110/120 send the user to log in again. */
@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private <T> T convert(Type type, String body) throws Exception {
        // Annotations and the Retrofit instance are passed as null, so these tests expect the
        // converter to work from the target type alone. The unchecked cast lets each caller name
        // its own result type.
        return (T) GsonResponseConverterFactory.create().responseBodyConverter(type, null, null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void bareArrayIsWrappedAsASuccess() throws Exception {
        // The body has no envelope at all. The expected code "200" and size 2 show the whole array
        // becomes the result list.
        BaseArrayResult<String> result = convert(new TypeToken<BaseArrayResult<String>>() { }.getType(), "[\"a\",\"b\"]");
        assertEquals("200", result.getCode());
        assertEquals(2, result.getResult().size());
    }

    @Test
    public void expiredOrMissingTokenStartsTheLoginAction() throws Exception {
        // Both codes run in one loop, so each pass checks the next started activity and the latest
        // toast for that code only.
        for (String code : new String[] {"110", "120"}) {
            BaseResult<String> result = convert(new TypeToken<BaseResult<String>>() { }.getType(),
                    "{\"code\":\"" + code + "\",\"msg\":\"x\",\"result\":null}");
            assertEquals(code, result.getCode());
            // The login start and the toast are looked for only after the main looper drains its
            // queued work, so idling has to come before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals("domain.user.LoginActivity.action", started.getAction());
            assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anEnvelopeHoldingACardCheckIsReadAsIs() throws Exception {
        // The generic argument reaches the nested object, so the card fields are read into
        // CheckBankCardBean rather than a plain map.
        BaseResult<CheckBankCardBean> result = convert(new TypeToken<BaseResult<CheckBankCardBean>>() { }.getType(),
                "{\"code\":\"200\",\"msg\":\"ok\",\"result\":{\"cardType\":\"DC\",\"validated\":true,\"bank\":\"CCB\"}}");
        assertEquals("CCB", result.getResult().getBank());
    }

    @Test
    public void okReplyStartsNothing() throws Exception {
        BaseResult<List<String>> result = convert(new TypeToken<BaseResult<List<String>>>() { }.getType(),
                "{\"code\":\"200\",\"msg\":\"ok\",\"result\":[\"x\"]}");
        assertEquals("x", result.getResult().get(0));
        // Null means no activity was queued, so a "200" reply must not trigger the login path.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
    }
}
