/*
 * Uploads a voucher image for a job to the server and records the outcome on the local account
 * row. execute wraps the file as a JPEG TypedFile and sends it through doRequest. It then writes
 * VOUCHER_UPLOADED on the account whose ID equals accountId and returns the server's Boolean. The
 * three fields are checked for null by the jeta validator in the companion metacode, not by this
 * class.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.SignatureRestService;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.validate.NotNull;
import org.brooth.jeta.validate.Validate;

import java.io.File;
import java.sql.SQLException;
import java.util.UUID;

import retrofit.mime.TypedFile;

public class UploadVoucherAction extends DriverRestAction<Boolean> {

    @Inject
    protected DbManager dbManager;

    @Validate(NotNull.class)
    protected UUID jobId;

    @Validate(NotNull.class)
    protected UUID accountId;

    @Validate(NotNull.class)
    protected File voucher;

    public UploadVoucherAction(UUID jobId, UUID accountId, File voucher) {
        this.jobId = jobId;
        this.accountId = accountId;
        this.voucher = voucher;
    }

    @Override
    protected Boolean execute(DriverRestManager restManager) throws RestError {
        TypedFile typedFile = new TypedFile("image/jpeg", voucher);
        // A RestError thrown here propagates before any local write, so the account row changes
        // only after the request has returned.
        Boolean result = doRequest(restManager, typedFile);

        try {
            UpdateBuilder<Account, ?> setVoucherUploaded = dbManager.getDao(Account.class).updateBuilder();
            // The column is written after every request that returns, whatever result the server
            // gives, with the value passed through BooleanUtils.isTrue.
            setVoucherUploaded.updateColumnValue("VOUCHER_UPLOADED", BooleanUtils.isTrue(result))
                    .where().eq("ID", accountId);
            setVoucherUploaded.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Accepts the plain RestManager type and sends only jobId with the file; accountId is used
     * only for the local update.
     */
    protected Boolean doRequest(RestManager restManager, TypedFile typedFile) throws RestError {
        SignatureRestService service = restManager.getService(SignatureRestService.class);
        return service.uploadVoucher(jobId, typedFile);
    }
}
