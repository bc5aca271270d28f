/*
 * Requests medical partner type specialities from HennerNetApi when load() is called and stores a
 * non-null result in the AppSession singleton. The loader is its own callback.
 */
package app.reference

import android.content.Context
import app.api.Callback
import app.api.HennerNetApi
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality

class SpecialityLoader(private val context: Context) : Callback<ResMedNetworkPartnerTypeSpeciality> {

    override fun onError(code: Int, message: String?) {
        Exception(message).printStackTrace()
    }

    fun load() {
        HennerNetApi.getInstance(context).loadResMedPartnerTypes(this)
    }

    override fun onResult(o: ResMedNetworkPartnerTypeSpeciality?, message: String?) {
        // A null result leaves the session unchanged.
        o?.let { AppSession.getInstance().setPartnerSpeciality(it) }
    }
}
