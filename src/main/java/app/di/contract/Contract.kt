package app.di.contract

/** A Kodein binding. */
typealias Binding<A, T> = com.github.salomonbrys.kodein.bindings.Binding<A, T>

/** The Kodein instance binding. */
typealias InstanceBinding<T> = com.github.salomonbrys.kodein.bindings.InstanceBinding<T>

/** A scope whose bindings override others, at a level. */
interface OverrideScope
