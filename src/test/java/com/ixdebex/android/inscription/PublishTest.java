/*
 * Covers the script editor: creating a script from the home list, editing a tapped row, input
 * limits and counters, required fields, and the unsaved-text prompt on back. Results are checked
 * both through the home list rows, using helpers imported from HomeTest, and directly on the
 * server through serverScripts, which queries the list endpoint. Each test signs in a new phone
 * number and expects its account to start with no scripts.
 */
package com.ixdebex.android.inscription;

import static com.ixdebex.android.inscription.HomeTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.home.HomeFragment;
import com.ixdebex.android.inscription.ui.home.InscriptionInfo;
import com.ixdebex.android.inscription.ui.publish.PublishInscriptionActivity;
import com.ixdebex.android.inscription.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** New and edited scripts; the publish screen's input, save and back rules. */
public class PublishTest extends AppTest {

    /** The user's scripts as the server holds them, newest first. */
    static List<InscriptionInfo> serverScripts() {
        Map<String, Object> body = new HashMap<>();
        // A single page of up to 50 scripts; tests never create more than that.
        body.put("pageSize", 50);
        return ApiProvider.getInstance().HttpService.queryTaibenList(CommonUtils.map2RequestBody(body))
                .blockingFirst().getResult().getList();
    }

    static PublishInscriptionActivity newScreen() {
        return Robolectric.buildActivity(PublishInscriptionActivity.class).setup().get();
    }

    @Test
    public void newScriptFromHomeIsSavedAndListed() {
        signIn(newPhone());
        HomeActivity home = openHome(1);   // banner only
        click(home, R.id.img_add_ins);
        PublishInscriptionActivity screen = next(PublishInscriptionActivity.class);
        type(screen, R.id.edt_title, "Hello");
        type(screen, R.id.edt_content, "Good evening");
        // Each counter is the typed length over the limit: "Hello" is 5 of 15, "Good evening" is
        // 12 of 32000.
        assertEquals("5/15", shows(screen, R.id.txt_title_count));
        assertEquals("12/32000", shows(screen, R.id.txt_content_count));
        click(screen, R.id.txt_right_mm);
        waitFor(screen::isFinishing);
        assertEquals("操作成功", lastToast());
        HomeFragment list = list(home);
        // Two rows: the banner and the new script.
        waitFor(() -> rows(list) == 2);
        assertEquals("Hello", text(row(list, 1), R.id.ins_title));
        assertEquals("Good evening", text(row(list, 1), R.id.ins_content));
    }

    @Test
    public void tappedRowIsEditedAndContentSentOnlyWhenChanged() {
        signIn(newPhone());
        // publish from HomeTest stores a script titled "draft" whose content the editor shows as
        // "text of draft".
        publish("draft");
        HomeFragment list = list(openHome(2));
        tap(list, 1);
        PublishInscriptionActivity screen = next(PublishInscriptionActivity.class);
        assertEquals("text of draft", shows(screen, R.id.edt_content));
        type(screen, R.id.edt_content, "new text");
        click(screen, R.id.txt_right_mm);
        waitFor(() -> "new text".equals(text(row(list, 1), R.id.ins_content)));

        tap(list, 1);
        screen = next(PublishInscriptionActivity.class);
        Map<String, Object> body = new HashMap<>();   // meanwhile the content changes elsewhere
        body.put("taibenId", serverScripts().get(0).getTaibenId());
        body.put("taibenComment", "changed elsewhere");
        // Changes the content on the server while the edit screen is open, before anything is
        // typed there.
        ApiProvider.getInstance().HttpService.editTaiben(CommonUtils.map2RequestBody(body)).blockingFirst();
        type(screen, R.id.edt_title, "final");
        click(screen, R.id.txt_right_mm);
        waitFor(() -> "final".equals(text(row(list, 1), R.id.ins_title)));
        // Only the title changed on screen, and the content the server now holds survives. This
        // shows the save sends content only when it was edited.
        assertEquals("changed elsewhere", text(row(list, 1), R.id.ins_content));
        // Still two rows: saving edited the script and did not add one.
        assertEquals(2, rows(list));
    }

    @Test
    public void saveNeedsTitleAndContentAndInputIsLimited() {
        signIn(newPhone());
        PublishInscriptionActivity screen = newScreen();
        click(screen, R.id.txt_right_mm);
        assertEquals("请输入台本标题", lastToast());
        // Twenty characters are typed against a title limit of 15.
        type(screen, R.id.edt_title, "abcdefghijklmnopqrst");
        click(screen, R.id.txt_right_mm);
        assertEquals("请输入台本内容", lastToast());
        assertFalse(screen.isFinishing());
        // Neither failed save reached the server.
        assertTrue(serverScripts().isEmpty());

        // The title field keeps only the first 15 characters of the 20 typed.
        assertEquals("abcdefghijklmno", shows(screen, R.id.edt_title));
        assertEquals("15/15", shows(screen, R.id.txt_title_count));
        // The emoji is dropped from the title, leaving "abc".
        type(screen, R.id.edt_title, "ab\uD83D\uDE00c");
        assertEquals("abc", shows(screen, R.id.edt_title));
        // One character over the 32000 limit, capped at exactly the limit.
        type(screen, R.id.edt_content, "x".repeat(32001));
        assertEquals("32000/32000", shows(screen, R.id.txt_content_count));
    }

    @Test
    public void backAsksToSaveOnlyUnsavedText() {
        signIn(newPhone());
        PublishInscriptionActivity empty = newScreen();
        // With nothing typed, back closes at once and shows no prompt.
        click(empty, R.id.img_back_mm);
        assertTrue(empty.isFinishing());

        PublishInscriptionActivity discard = newScreen();
        type(discard, R.id.edt_title, "t1");
        type(discard, R.id.edt_content, "c1");
        click(discard, R.id.img_back_mm);
        // The prompt is read through the dialog's content view.
        assertEquals("台本尚未保存，是否保存？", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
        assertFalse(discard.isFinishing());
        // Cancel discards the text and closes the screen without saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(discard.isFinishing());

        PublishInscriptionActivity keep = newScreen();
        type(keep, R.id.edt_title, "t2");
        type(keep, R.id.edt_content, "c2");
        click(keep, R.id.img_back_mm);
        // Confirming saves first; the screen closes only after the server replies, hence the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(keep::isFinishing);
        List<InscriptionInfo> saved = serverScripts();
        assertEquals(1, saved.size());
        assertEquals("t2", saved.get(0).getTaibenTitle());

        // Reopening the saved script through launch and leaving it unchanged makes back close
        // directly, as with an empty screen.
        PublishInscriptionActivity.launch(keep, saved.get(0));
        PublishInscriptionActivity unchanged = next(PublishInscriptionActivity.class);
        click(unchanged, R.id.img_back_mm);
        assertTrue(unchanged.isFinishing());
    }
}
