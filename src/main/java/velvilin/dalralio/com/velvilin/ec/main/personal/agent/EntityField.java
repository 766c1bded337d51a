package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

/**
 * Keys of the MultipleItemEntity fields set and read by AgentAgreementAdapter, AgentDelegate,
 * AgentInfoDataConverter, AgentRegionAdapter.
 */
public enum EntityField {
    AREA_CODE, AREA_NAME, CITY_CODE, CITY_NAME, CONTENT, PROVICE_NAME, PROVINCE_CODE, SPAND_SIZE, TITLE
}
