package jalvario.ui

import app.detail.FrozenDetailViewModel

/**
 * Implemented by JalvaRioFragment, which passes itself to its list controller.
 */
interface JalvaRioItemClickListener  {
    /**
     * Invoked when a user clicks on an item.
     *
     * @param item the clicked item.
     */
    fun onItemClicked(item: FrozenDetailViewModel)
}
