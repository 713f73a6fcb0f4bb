/*
 * Saves a CommonConfig in MMKV under its class's full name, replacing any earlier one, and returns
 * Right unless encode throws.
 */
package com.norritro.hqsc.global

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.dreamlin.data_core.share.CoreMMKV
import com.norritro.hqsc.entity.CommonConfig

class ConfigInertOrUpdateCase : UseCase<Unit, CommonConfig>() {

    override suspend fun run(params: CommonConfig): Either<Exception, Unit> {
        CoreMMKV.mmkv.encode(CommonConfig::class.java.name, params)
        return Either.Right(Unit)
    }
}
