package branoTec.cash.cash.pageremoval

import core.cash.cash.page.Page

import kotlin.jvm.internal.Lambda

internal class RemovalCallback(@JvmField val owner: PageStore) :
    Lambda<Unit>(1), (Page) -> Unit {
        // Rebuilds the adapter from the model, then passes on the page's position in the model.
        override fun invoke(page: Page) {
            owner.adapter.reset()
            owner.adapter.setItems(owner.model.snapshot())
            // indexOf returns -1 when the page is no longer in the model, so onPageRemoved can
            // receive -1.
            owner.onPageRemoved(owner.model.pages.indexOf(page))
        }
    }
