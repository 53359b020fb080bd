package com.gartador.lark.httpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartador.lark.common.model.JsonResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FeedbackServiceClientTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void feedbackIsSubmitted() throws Exception {
        AtomicReference<JsonResult> reply = new AtomicReference<>();
        new FeedbackServiceClient().submit("Pages load slowly", "reader@mail.example").enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        BackendRule.await(() -> reply.get() != null);

        assertTrue(reply.get().isSuccess());
        assertEquals("Pages load slowly", backend.server.feedbacks().get(0).path("content").asText());
    }
}
