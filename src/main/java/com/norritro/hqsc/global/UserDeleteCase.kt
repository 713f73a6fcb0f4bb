/*
 * Deletes a stored entity by key through the core database's entities DAO, returning
 * Either.Right(Unit) on success and any Exception as Either.Left.
 */
package com.norritro.hqsc.global

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase

class UserDeleteCase : UseCase<Unit, String>() {

    public override suspend fun run(params: String): Either<Exception, Unit> {
        return try {
            CoreDatabase.getDatabase().entitiesDao().delete(params)
            Either.Right(Unit)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }
}
