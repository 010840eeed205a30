/*
 * Handles a choice from the popup shown for a result row and acts on the HistoryItem it was
 * created with.
 */
package com.torvimex.genglish.adapter;

import com.torvimex.genglish.model.HistoryItem;
import com.torvimex.le.ShareActivity;
import com.torvimex.le.model.Article;
import com.torvimex.le.util.ClipboardHelper;
import com.torvimex.le.ui.AnimHelper;
import com.torvimex.le.ui.ChoiceListener;

final class MenuCallback  implements ChoiceListener{
    private final HistoryItem item;
    final ResultAdapter adapter;

    MenuCallback( ResultAdapter adapter, HistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * i is the index of the chosen label in the array ResultAdapter passes to ChoicePopup: 0
     * copies the item text and shows a toast, 1 opens ShareActivity with an Article built from the
     * item, and any other index does nothing; it always returns true.
     */
    public final boolean onChoiceSelected(int i) {
        Article article = new Article();
        article.content = item.getText();
        article.id = item.getTid();
        article.imgUrl = item.getPicUrl();
        switch (i) {
            case 0:
                ClipboardHelper.getInstance(adapter.context).copy(article.content);
                AnimHelper.showToast(adapter.context,"复制文字成功");
                break;
            case 1:
                ShareActivity.launch(adapter.context, article);
                break;
            default:
                break;
        }
        return true;
    }
}
