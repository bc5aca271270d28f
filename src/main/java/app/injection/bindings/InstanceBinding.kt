package app.injection.bindings

/** The Kodein instance binding. */
typealias InstanceBinding<T> = com.github.salomonbrys.kodein.bindings.InstanceBinding<T>
