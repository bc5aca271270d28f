/*
 * Supplies builder setup as a function object. Invoking it with a k_2.b_2 runs configure with that
 * builder as receiver, which first passes e_2.b() to k and then makes 28 registration chains, one
 * per BoundType. Each chain calls a with a fresh bound type token and two nulls. It then passes
 * the returned value's a a descriptor, built by h_2 from input type, created type and creator, or
 * by m_2 or q_2 from created type and creator only. The object has no fields, so it can be invoked
 * on any number of builders.
 */
package app.di.bindings

import h8.k_2
import j8.h_2
import j8.m_2
import j8.q_2
import l8.e_2

/**
 * Implementing the function type lets this object be passed wherever a (k_2.b_2) -> Unit is
 * expected.
 */
internal object FormConfigurator : (k_2.b_2) -> Unit {

    override fun invoke(builder: k_2.b_2) {
        builder.configure()
    }

    // Imports the shared module, then registers each binding: bound type token, then the binding with its type tokens and creator
    private fun k_2.b_2.configure() {
        // Runs before every registration chain, so the builder gets e_2.b() ahead of all 28 of
        // them.
        this.k(e_2.b())
        a(BoundType1(), null, null).a(h_2(InputType1(), CreatedType1(), Creator1))
        a(BoundType2(), null, null).a(m_2(CreatedType2(), Creator2))
        a(BoundType3(), null, null).a(h_2(InputType3(), CreatedType3(), Creator3))
        a(BoundType4(), null, null).a(h_2(InputType4(), CreatedType4(), Creator4))
        a(BoundType5(), null, null).a(h_2(InputType5(), CreatedType5(), Creator5))
        a(BoundType6(), null, null).a(h_2(InputType6(), CreatedType6(), Creator6))
        a(BoundType7(), null, null).a(h_2(InputType7(), CreatedType7(), Creator7))
        a(BoundType8(), null, null).a(m_2(CreatedType8(), Creator8))
        a(BoundType9(), null, null).a(m_2(CreatedType9(), Creator9))
        a(BoundType10(), null, null).a(m_2(CreatedType10(), Creator10))
        a(BoundType11(), null, null).a(m_2(CreatedType11(), Creator11))
        a(BoundType12(), null, null).a(m_2(CreatedType12(), Creator12))
        a(BoundType13(), null, null).a(h_2(InputType13(), CreatedType13(), Creator13))
        a(BoundType14(), null, null).a(m_2(CreatedType14(), Creator14))
        a(BoundType15(), null, null).a(m_2(CreatedType15(), Creator15))
        a(BoundType16(), null, null).a(m_2(CreatedType16(), Creator16))
        a(BoundType17(), null, null).a(m_2(CreatedType17(), Creator17))
        a(BoundType18(), null, null).a(m_2(CreatedType18(), Creator18))
        a(BoundType19(), null, null).a(m_2(CreatedType19(), Creator19))
        // BoundType20 is the only entry built with q_2.
        a(BoundType20(), null, null).a(q_2(CreatedType20(), Creator20))
        a(BoundType21(), null, null).a(h_2(InputType21(), CreatedType21(), Creator21))
        a(BoundType22(), null, null).a(h_2(InputType22(), CreatedType22(), Creator22))
        a(BoundType23(), null, null).a(m_2(CreatedType23(), Creator23))
        a(BoundType24(), null, null).a(h_2(InputType24(), CreatedType24(), Creator24))
        a(BoundType25(), null, null).a(m_2(CreatedType25(), Creator25))
        a(BoundType26(), null, null).a(h_2(InputType26(), CreatedType26(), Creator26))
        a(BoundType27(), null, null).a(h_2(InputType27(), CreatedType27(), Creator27))
        a(BoundType28(), null, null).a(h_2(InputType28(), CreatedType28(), Creator28))
    }
}
