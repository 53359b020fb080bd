package com.gartador.lark.thirdparty.juhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartador.lark.httpservice.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XinhuaClientTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aListedWordIsExplainedAndAnotherIsRefused() throws Exception {
        XinhuaReponseBody found = new XinhuaClient().queryWord("山").execute();
        assertTrue(found.isSuccess());
        assertEquals("shān", found.result.py);
        assertFalse(found.result.jijie.isEmpty());

        assertFalse(new XinhuaClient().queryWord("龘").execute().isSuccess());
    }
}
