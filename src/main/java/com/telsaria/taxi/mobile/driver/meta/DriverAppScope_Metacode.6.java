package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.Availability_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory_Metacode;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature_Metacode;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor_Metacode;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment_Metacode;
import com.telsaria.taxi.mobile.driver.utils.StopsController;
import com.telsaria.taxi.mobile.driver.utils.StopsController_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.converter.Converter;

/**
 * Injection metadata for DriverAppScope. It declares a producer interface for each type the scope
 * supplies, and a MetaScopeImpl that hands out one producer per type. Types the parent
 * ChinaAppScope also supplies are routed to the driver-side producer here.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * Producer interfaces only fix the return type of getInstance, so callers get the concrete
     * class without a cast. They hold no state.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer extends MetaProducer<GetDirectionDataAction> {
        GetDirectionDataAction getInstance();
    }

    /**
     * Extends the ChinaAppScope Converter producer rather than MetaProducer directly. A driver
     * producer can then be returned wherever the parent scope asks for its Converter producer.
     */
    public interface retrofit_converter_Converter_MetaProducer extends ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {
        @Override
        Converter getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer extends MetaProducer<JobHistoryListFragment> {
        JobHistoryListFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer extends MetaProducer<AlertViewFragment> {
        AlertViewFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer extends MetaProducer<TaximeterOverlayWidget> {
        TaximeterOverlayWidget getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer extends MetaProducer<JobHistoryListActivity> {
        JobHistoryListActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer extends MetaProducer<ViewJobActivity> {
        ViewJobActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer extends MetaProducer<EditJobDetailsFragment> {
        EditJobDetailsFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer extends MetaProducer<Availability> {
        Availability getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer extends MetaProducer<StopsController> {
        StopsController getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer extends MetaProducer<JobFinisherFragment> {
        JobFinisherFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer extends MetaProducer<InstructionTypeFactory> {
        InstructionTypeFactory getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer extends MetaProducer<CountdownTimerFragment> {
        CountdownTimerFragment getInstance();
    }

    /**
     * Extends the parent JsonManager producer and narrows getInstance to DriverJsonManager. Java
     * accepts this covariant return only while DriverJsonManager stays assignable to the parent's
     * return type, so changing its type hierarchy breaks this interface.
     */
    public interface com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        DriverJsonManager getInstance();
    }

    // Each producer is created lazily, once per scope, for the scope's instance.
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * Cached producer for DriverJsonManager. It stays null until the first call to either the
         * driver accessor or the inherited JsonManager accessor.
         */
        private com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer entity94;

        /**
         * Returns the same producer on every call on this MetaScopeImpl. The first call creates
         * it, and every later call returns that one object, whether it comes through this method
         * or the inherited JsonManager accessor.
         */
        public com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer() {
            // Checked without the lock first, so calls after creation skip synchronization.
            if (entity94 == null) {
                // The lock is the producer interface's Class object. It is shared by every
                // MetaScopeImpl instance, so two scopes building the same producer type wait on
                // each other even though each fills its own field.
                synchronized (com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer.class) {
                    // Checked again under the lock. A thread that waited here while another
                    // created the producer must not replace it with a second one.
                    if (entity94 == null) {
                        // The producer is handed this scope's instance from getScope(), so what it
                        // produces is tied to the scope that owns this MetaScopeImpl.
                        entity94 = new DriverJsonManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity94;
        }

        /**
         * Overrides the parent accessor so code bound to ChinaAppScope receives the
         * DriverJsonManager producer. Both accessors share entity94, so this object never builds a
         * separate JsonManager producer through the parent path.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer();
        }

        /**
         * Same lazy pattern as the DriverJsonManager accessor. The field it fills is declared
         * after the method, which Java allows for instance fields read inside methods.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_DriverAppScope_MetaProducer() {
            if (entity95 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer.class) {
                    if (entity95 == null) {
                        entity95 = new CountdownTimerFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity95;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer entity95;

        public com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer.class) {
                    if (entity96 == null) {
                        entity96 = new InstructionTypeFactory_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity96;
        }
        private com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer entity96;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer() {
            if (entity97 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer.class) {
                    if (entity97 == null) {
                        entity97 = new JobFinisherFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity97;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer entity97;

        public com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer com_telsaria_taxi_mobile_driver_utils_StopsController_DriverAppScope_MetaProducer() {
            if (entity98 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer.class) {
                    if (entity98 == null) {
                        entity98 = new StopsController_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity98;
        }
        private com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer entity98;

        public com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer.class) {
                    if (entity99 == null) {
                        entity99 = new Availability_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity99;
        }
        private com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer entity99;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_DriverAppScope_MetaProducer() {
            if (entity100 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer.class) {
                    if (entity100 == null) {
                        entity100 = new EditJobDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity100;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer entity100;

        public com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_DriverAppScope_MetaProducer() {
            if (entity101 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer.class) {
                    if (entity101 == null) {
                        entity101 = new ViewJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity101;
        }
        private com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer entity101;

        public com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_DriverAppScope_MetaProducer() {
            if (entity102 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer.class) {
                    if (entity102 == null) {
                        entity102 = new JobHistoryListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }
        private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer entity102;

        public com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_DriverAppScope_MetaProducer() {
            if (entity103 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer.class) {
                    if (entity103 == null) {
                        entity103 = new TaximeterOverlayWidget_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity103;
        }
        private com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer entity103;

        public com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_DriverAppScope_MetaProducer() {
            if (entity104 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer.class) {
                    if (entity104 == null) {
                        entity104 = new AlertViewFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity104;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer entity104;

        public com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_DriverAppScope_MetaProducer() {
            if (entity105 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer.class) {
                    if (entity105 == null) {
                        entity105 = new JobHistoryListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity105;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer entity105;

        /**
         * The Converter producer is built from DriverAppProviders_ConverterProvider_Metacode, a
         * provider, not from metacode of a class that implements Converter. Whatever that provider
         * returns is what both scopes inject as their Converter.
         */
        public retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_DriverAppScope_MetaProducer() {
            if (entity106 == null) {
                synchronized (retrofit_converter_Converter_MetaProducer.class) {
                    if (entity106 == null) {
                        entity106 = new DriverAppProviders_ConverterProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity106;
        }
        private retrofit_converter_Converter_MetaProducer entity106;

        /**
         * Routes the parent's Converter request to the accessor above. Both requests then share
         * entity106, so one converter producer serves the whole scope.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_ChinaAppScope_MetaProducer() {
            return retrofit_converter_Converter_DriverAppScope_MetaProducer();
        }

        public com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_DriverAppScope_MetaProducer() {
            if (entity107 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer.class) {
                    if (entity107 == null) {
                        entity107 = new GetDirectionDataAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity107;
        }
        private com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer entity107;

        /**
         * This producer also stands in for the parent's ChinaOkHttpClientInterceptor producer
         * through the override below. Its type must therefore stay assignable to that parent
         * producer type, or the override no longer compiles.
         */
        public com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer() {
            if (entity108 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer.class) {
                    if (entity108 == null) {
                        entity108 = new DriverOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity108;
        }
        private com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer entity108;

        /**
         * Redirects the parent request to the driver interceptor producer. Both paths share
         * entity108, so the parent scope gets the driver interceptor and not one of its own.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer();
        }

        public com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_DriverAppScope_MetaProducer() {
            if (entity109 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer.class) {
                    if (entity109 == null) {
                        entity109 = new DeviceIdLoginFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity109;
        }
        private com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer entity109;

        public com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_DriverAppScope_MetaProducer() {
            if (entity110 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer.class) {
                    if (entity110 == null) {
                        entity110 = new RequestPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity110;
        }
        private com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer entity110;

        /**
         * Accessors from here on follow the same pattern. Each fills its own entityNNN field; if
         * two accessors shared a field name, the second call would get the other type's producer.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_DriverAppScope_MetaProducer() {
            if (entity111 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer.class) {
                    if (entity111 == null) {
                        entity111 = new UpdateLineJobDropoffAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity111;
        }

        public com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Signature_DriverAppScope_MetaProducer() {
            if (entity112 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer.class) {
                    if (entity112 == null) {
                        entity112 = new Signature_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity112;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_DriverAppScope_MetaProducer() {
            if (entity113 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer.class) {
                    if (entity113 == null) {
                        entity113 = new JobPhotosActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity113;
        }

        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_DriverAppScope_MetaProducer() {
            if (entity114 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer.class) {
                    if (entity114 == null) {
                        entity114 = new AllocatedJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity114;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_DriverAppScope_MetaProducer() {
            if (entity115 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer.class) {
                    if (entity115 == null) {
                        entity115 = new StatementActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity115;
        }

        public com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_DriverAppScope_MetaProducer() {
            if (entity116 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer.class) {
                    if (entity116 == null) {
                        entity116 = new ChatNotifyFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity116;
        }
    }
}
