/*
 * Builds a dependency module object, exposed as the static field module, whose contents come from
 * ObradexModuleConfig.configure, passed as the init argument. configure runs against the builder
 * it is given: three boolean flags, then four presenter types, each paired with a concrete type
 * and a factory object. Each factory is a function from the provider type to a new presenter. It
 * gets the matching view, the AttachmentListView and the Context through provider.kodein, plus an
 * AttachmentStore for the DorneDex presenter, and passes them to the constructor in order.
 */
package app.di

import android.content.Context
import app.resources.AttachmentListView
import attachment.AttachmentStore
import dornedex.DorneDexPresenter
import dornedex.DorneDexPresenterImpl
import dornedex.DorneDexView
import com.selvivan.henner.core.fragments.packageconsumption.ConsumptionByYearPresenter
import com.selvivan.henner.core.fragments.packageconsumption.ConsumptionByYearPresenterImpl
import com.selvivan.henner.core.fragments.packageconsumption.ConsumptionByYearView
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionPresenter
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionView
import com.selvivan.henner.core.fragments.packageconsumption.GuaranteeDocumentPresenter
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionPresenter
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionPresenterImpl
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionView
import h8.TypeReference
import j8.m_2

object ObradexModule {
    @JvmStatic
    val module = h8.k_2.g_2(
            init = ObradexModuleConfig::configure
    )


    /**
     * Private, so the callback and the factory objects can only be referenced from inside
     * ObradexModule.
     */
    private object ObradexModuleConfig {

        // Keeps no state of its own, so every call repeats the same calls on whatever builder it
        // receives.
        fun configure(builder: h8.k_2.b_2) {
            // Inside builder.run the unqualified d and a calls below have the builder as their
            // receiver.
            builder.run {
                // Constant flags, bound with overriding allowed
                d("IS_HENNER_PLUS", true).a(object : TypeReference<Boolean>() {}, true)
                d("OBRADEX_SHOW_NEW_BADGE", true).a(object : TypeReference<Boolean>() {}, true)
                d("HAS_REMOTE_TRANSMISSION", true).a(object : TypeReference<Boolean>() {}, true)

                // Each presenter entry passes its type with two nulls, then chains m_2 with a
                // concrete TypeReference and a factory; in all four entries that TypeReference
                // matches the factory's return type.
                a(object : TypeReference<DorneDexPresenter>() {}, null, null)
                        .a(m_2(object : TypeReference<DorneDexPresenterImpl>() {}, ObradexFactory))

                a(object : TypeReference<PackageConsumptionPresenter>() {}, null, null)
                        .a(m_2(object : TypeReference<PackageConsumptionPresenterImpl>() {}, PackageConsumptionFactory))

                // PackageConsumptionStoreFactory builds ConsumptionByYearPresenterImpl, and
                // despite its name it takes no AttachmentStore.
                a(object : TypeReference<ConsumptionByYearPresenter>() {}, null, null)
                        .a(m_2(object : TypeReference<ConsumptionByYearPresenterImpl>() {}, PackageConsumptionStoreFactory))

                // The DetailConsumptionPresenter type is paired here with
                // GuaranteeDocumentPresenter, built by PackageConsumptionDetailFactory.
                a(object : TypeReference<DetailConsumptionPresenter>() {}, null, null)
                        .a(m_2(object : TypeReference<GuaranteeDocumentPresenter>() {}, PackageConsumptionDetailFactory))

            }
        }

        // All four dependencies are looked up from provider.kodein when the factory runs. Their
        // order must match the DorneDexPresenterImpl constructor.
        object ObradexFactory : (j8.k_2) -> DorneDexPresenterImpl {
            override fun invoke(provider: j8.k_2): DorneDexPresenterImpl {
                return DorneDexPresenterImpl(
                        provider.kodein.a(object : TypeReference<DorneDexView>() {}, null),
                        provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                        provider.kodein.a(object : TypeReference<AttachmentStore>() {}, null),
                        provider.kodein.a(object : TypeReference<Context>() {}, null)
                )
            }
        }

        // Takes the view, the attachment list view and the Context, in constructor order. There is
        // no AttachmentStore, unlike ObradexFactory.
        object PackageConsumptionFactory : (j8.k_2) -> PackageConsumptionPresenterImpl {
            override fun invoke(provider: j8.k_2): PackageConsumptionPresenterImpl {
                return PackageConsumptionPresenterImpl(
                        provider.kodein.a(object : TypeReference<PackageConsumptionView>() {}, null),
                        provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                        provider.kodein.a(object : TypeReference<Context>() {}, null)
                )
            }
        }

        // Same three-argument shape as PackageConsumptionFactory, with ConsumptionByYearView
        // first. Each invoke constructs a fresh presenter.
        object PackageConsumptionStoreFactory : (j8.k_2) -> ConsumptionByYearPresenterImpl {
            override fun invoke(provider: j8.k_2): ConsumptionByYearPresenterImpl {
                return ConsumptionByYearPresenterImpl(
                        provider.kodein.a(object : TypeReference<ConsumptionByYearView>() {}, null),
                        provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                        provider.kodein.a(object : TypeReference<Context>() {}, null)
                )
            }
        }

        // Builds GuaranteeDocumentPresenter from DetailConsumptionView, AttachmentListView and
        // Context, in that order. A new constructor parameter needs a matching line here.
        object PackageConsumptionDetailFactory : (j8.k_2) -> GuaranteeDocumentPresenter {
            override fun invoke(provider: j8.k_2): GuaranteeDocumentPresenter {
                return GuaranteeDocumentPresenter(
                        provider.kodein.a(object : TypeReference<DetailConsumptionView>() {}, null),
                        provider.kodein.a(object : TypeReference<AttachmentListView>() {}, null),
                        provider.kodein.a(object : TypeReference<Context>() {}, null)
                )
            }
        }
    }
}
