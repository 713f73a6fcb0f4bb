/*
 * Calls the subclass's run on the IO dispatcher, then hands its Either result to the callback on
 * the main thread; invoke returns before the work finishes.
 */
package com.dreamlin.data_core.interactor

import com.dreamlin.data_core.functional.Either
import kotlinx.coroutines.*

abstract class UseCase<out Type, in Params> {

    protected abstract suspend fun run(params: Params): Either<Exception, Type>

    operator fun invoke(params: Params, onResult: (Either<Exception, Type>) -> Unit) {
        MainScope().launch { onResult(withContext(Dispatchers.IO) { run(params) }) }
    }
}
