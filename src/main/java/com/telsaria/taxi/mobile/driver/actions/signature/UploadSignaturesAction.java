/*
 * Uploads each signature file for one job and passenger, then marks the matching SignatureMethod
 * rows as uploaded in the local database. execute streams the map entries through
 * uploadConfirmation, which picks the signature or photo-signature endpoint by method type.
 * uploadConfirmation wraps either the boolean reply or a caught RestError in a RestActionResult.
 * getFailedResult takes the first unsuccessful result, and because the stream is lazy and
 * findFirst stops early, entries after a failure are never sent. The database is updated only when
 * no failure was found, and dbManager must be injected before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.signature;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.SignatureMethodType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.SignatureRestService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import retrofit.mime.TypedFile;

public class UploadSignaturesAction extends DriverRestAction<Boolean> {

    /**
     * Filled by UploadSignaturesAction_Metacode.inject from a ChinaAppScope.
     */
    protected DbManager dbManager;

    protected UUID jobId;
    protected UUID passengerId;
    /**
     * Each key's type chooses the endpoint and its id names the row to mark; each value must be a
     * File, since uploadConfirmation casts it.
     */
    protected Map<SignatureMethod, Object> signatures;

    public UploadSignaturesAction(UUID jobId, UUID passengerId, Map<SignatureMethod, Object> signatures) {
        this.jobId = jobId;
        this.passengerId = passengerId;
        this.signatures = signatures;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {

        // The uploads run inside this call; the first failure's error is rethrown here, so
        // updateDb is skipped.
        Optional<RestActionResult<Boolean>> firstError = getFailedResult(uploadConfirmations(rest, signatures));
        if (firstError.isPresent()) {
            throw firstError.get().getError();
        }

        // IDs are taken from every key, so all methods in the map are marked uploaded in one
        // statement.
        return updateDb(signatures.keySet().stream().map(signatureMethod -> signatureMethod.id).collect(Collectors.toList()));
    }

    /**
     * Issues one UPDATE setting UPLOADED to true where ID is in the list, so with 3 IDs but only 2
     * matching rows, update returns 2, 2 != 3, and the method returns false; SQL errors become an
     * unchecked RuntimeException.
     */
    private boolean updateDb(List<UUID> signMethodIds) {
        try {
            Dao<SignatureMethod, UUID> signMethodDao = dbManager.getDao(SignatureMethod.class);

            UpdateBuilder<SignatureMethod, UUID> updateBuilder = signMethodDao.updateBuilder();
            updateBuilder
                    .updateColumnValue("UPLOADED", true)
                    .where().in("ID", signMethodIds);
            // The result is true only when every listed row was updated.
            return signMethodDao.update(updateBuilder.prepare()) == signMethodIds.size();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private Optional<RestActionResult<Boolean>> getFailedResult(Stream<RestActionResult<Boolean>> results) {
        // Pulls results only up to the first unsuccessful one, which is what stops the remaining
        // uploads.
        return results.filter(restActionResult -> !restActionResult.isSuccessful()).findFirst();
    }

    private Stream<RestActionResult<Boolean>> uploadConfirmations(DriverRestManager rest, Map<SignatureMethod, Object> signatures) {
        return signatures.entrySet().stream().map(signatureEntry -> uploadConfirmation(rest, signatureEntry));
    }

    private RestActionResult<Boolean> uploadConfirmation(DriverRestManager rest, Map.Entry<SignatureMethod, Object> signatureEntry) {
        RestActionResult<Boolean> res;
        try {
            // Any type other than SIGNATURE goes to the photo-signature endpoint.
            if (signatureEntry.getKey().type == SignatureMethodType.SIGNATURE) {
                res = new RestActionResult<>(this.uploadSignature(rest, (File) signatureEntry.getValue()));
            } else {
                res = new RestActionResult<>(this.uploadPhotoSignature(rest, (File) signatureEntry.getValue()));
            }
        } catch (RestError e) {
            res = new RestActionResult<>(false);
            res.serverError = new RestServerError(e);
        }
        return res;
    }

    private Boolean uploadSignature(RestManager rest, File file) throws RestError {
        // The file is sent labelled image/jpeg; its content is not checked.
        TypedFile image = new TypedFile("image/jpeg", file);
        return rest.getService(SignatureRestService.class).uploadSignature(jobId, passengerId, image);
    }

    private Boolean uploadPhotoSignature(RestManager rest, File file) throws RestError {
        TypedFile image = new TypedFile("image/jpeg", file);
        return rest.getService(SignatureRestService.class).uploadPhotoSignature(jobId, passengerId, image);
    }

}
