package jalvario.ui

import android.util.Log
import formatting.DateFormatter
import app.detail.FrozenDetailViewModel
import app.rx.onUnhandledError
import app.refund.decompte.DecompteMapper
import app.refund.decompte.JalvaRioRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class JalvaRioPresenterImpl(
    view: JalvaRioView,
    private val mapper: DecompteMapper,
    private val dateFormatter: DateFormatter,
    private val jalvaRioManager: JalvaRioRepository,
    navigator: AttachmentListView
) : MvpPresenter<AttachmentListView, JalvaRioView>(view, navigator),
    JalvaRioPresenter {


    /**
     * To sort jalvaRio list in descending order of date.
     */
    private val sortByDateComparator: Comparator<FrozenDetailViewModel> =
        compareByDescending { dateFormatter.parse(it.endDate) }

    /**
     * This method will handle the three cases:
     * [SuccessState] / [ErrorState] / [LoadingState]
     *
     * To get list of JalvaRio order by date of type [List<FrozenDetailViewModel>]
     * @param state is the emitted state.
     */
    private fun handleState(
        state: com.selvivan.henner.core.models.UiState<List<com.selvivan.henner.core.decomptedegeles.common.model.Donnee>>
    ) {
        if (state is SuccessState) {
            // Re-sorts the mapper's output; sortedWith is stable, so equal end dates keep the
            // mapper's order.
            val list = mapper.toSortedDecomptes(state.data).sortedWith(sortByDateComparator)
            view.showFrozenRefunds(list)
            Log.d("resume", "SuccessState: " + list.size)

        } else if (state is ErrorState) {
            // Errors and loading only log; the view keeps whatever list it last showed.
            Log.d("resume", "ErrorState: ")

        } else if (state is LoadingState) {
            Log.d("resume", "LoadingState: ")
        }
    }


    /**
     * This method will be called when user click on Item from the list of JalvaRio.
     *
     * @param frozenDetailViewModel the clicked item.
     */
    override fun openFrozenDetail(frozenDetailViewModel: FrozenDetailViewModel) {
        // Only techDetails.fileNumber is passed on, not the whole item.
        navigator.openStatementDetails(frozenDetailViewModel.techDetails.fileNumber)
    }

    /**
     * Subscribes to the frozen refunds and shows them sorted by date.
     */
    override fun resume() {
        super.resume()
        // Subscribes again on every resume; the fetch runs on io, and results come back on the
        // main thread because handleState updates the view.
        val disposable = jalvaRioManager.getDecomptesDegeles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uiState -> handleState(uiState) },
                onUnhandledError
            )
        // Without this, the subscription made on each resume is never disposed.
        autoDispose(disposable)
    }
}
